/*
 * A number key for a keypad grid: a text view whose background is a state list for pressed,
 * selected and default. setKeyStates must come before the key is shown, since it stores the theme
 * colours that the selected background and text colour are built from. bind points the cell at a
 * KeyViewModel and follows its enabled and selected streams on the main thread. Subscriptions are
 * cleared on detach and made again on attach if a key was bound, so a reused cell follows only its
 * latest key.
 */
package com.ixdaren.android.view.lotto_keyboard_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.AndroidHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class KeyBoardCell extends AppCompatTextView {

    private int keyThemeColorBg;
    private int keyThemeColor;
    private int keyThemeColorDisabled;
    private Drawable selectedBg;
    /**
     * Holds the two subscriptions of the current binding; cleared on every rebind and on detach.
     */
    private CompositeSubscription subscription;
    private LottoKeyPad.KeyViewModel boundKey;

    private int cellNumber;

    public KeyBoardCell(Context context) {
        this(context, null);
    }

    public KeyBoardCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setTypeface(AndroidHelper.createDefaultFontTypeFace(context));
        subscription = new CompositeSubscription();
    }

    public void setKeyStates(int selectedBgRes, int keyThemeColorBg, int keyThemeColor, int keyThemeColorDisabled){
        this.keyThemeColor = keyThemeColor;
        this.keyThemeColorDisabled = keyThemeColorDisabled;
        this.keyThemeColorBg = keyThemeColorBg;
        selectedBg = initBackgroundSelected(selectedBgRes);
        // getState reads selectedBg, so it must be built on the line above first.
        AndroidHelper.setBackgroundFromDrawable(this, getState());
        setTextColor(this.keyThemeColor);
        AndroidHelper.setTextViewTypeFaceToNormal(this);
    }

    public void bind(LottoKeyPad.KeyViewModel keyViewModel) {

        boundKey = keyViewModel;
        setKeyNumber(keyViewModel.number);

        // Clearing first stops the previous key's streams from updating this cell; a cleared
        // CompositeSubscription still accepts new subscriptions.
        subscription.clear();
        subscription.add(keyViewModel.isEnabledSubject.
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        enable(aBoolean);
                    }
                }));
        subscription.add(keyViewModel.isSelectedSubject.
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        setSelection(aBoolean);
                    }
                }));
    }

    public int cellNumber(){

        return cellNumber;
    }

    private void setKeyNumber(int keyNumber) {
        cellNumber = keyNumber;
        setText(String.valueOf(keyNumber));
    }

    private void setSelection(boolean isSelected) {
        setSelected(isSelected);
        // Derives the face from the current typeface, switching only its style.
        setTypeface(Typeface.create(getTypeface(), isSelected ? Typeface.BOLD : Typeface.NORMAL));
    }

    private void enable(boolean isEnabled){
        setEnabled(isEnabled);
        setTextColor(isEnabled ? keyThemeColor : keyThemeColorDisabled);
    }

    private LayerDrawable initBackgroundSelected(int selectedBgRes){
        final Drawable bg = Syretra.getAndroidHelper().getDrawable(selectedBgRes);
        // Tints the selected drawable with keyThemeColor, which must already be set.
        AndroidHelper.setColorFilter(bg, keyThemeColor);
        // Fills its bounds with keyThemeColorBg, read when it draws rather than when it is built.
        final ShapeDrawable bgNull = new ShapeDrawable(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                canvas.drawColor(keyThemeColorBg);
            }
        });
        final LayerDrawable selectedBg = new LayerDrawable(new Drawable[]{bgNull, bg});
        int inset = AndroidHelper.dpToPx(7);
        // Insets the tinted layer by 7 dp on each side so the fill shows around it as a border.
        selectedBg.setLayerInset(1, inset, inset, inset, inset);
        return selectedBg;
    }

    private StateListDrawable getState() {

        final StateListDrawable drawable = new StateListDrawable();
        // The first matching state wins: pressed beats selected, and the empty set matches
        // anything, so it has to be last.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(keyThemeColorBg));
        drawable.addState(new int[]{android.R.attr.state_selected}, selectedBg);
        drawable.addState(new int[]{}, new ColorDrawable(Color.WHITE));

        return drawable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds only when a key was bound and nothing is subscribed, which is the case after a
        // detach cleared the subscriptions.
        if (boundKey != null && !subscription.hasSubscriptions())
            bind(boundKey);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (subscription != null)
            subscription.clear();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the key comes out as tall as it is
        // wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
