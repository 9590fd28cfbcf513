package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil loads: it merges the app module's mapper (which brings in
 * the library mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.syretra.android.DataBinderMapperImpl());
  }
}
