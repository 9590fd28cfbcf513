package androidx.databinding;

/**
 * The app's binding component. Every @BindingAdapter of the app is static, so it declares no
 * getters.
 */
public interface DataBindingComponent {
}
