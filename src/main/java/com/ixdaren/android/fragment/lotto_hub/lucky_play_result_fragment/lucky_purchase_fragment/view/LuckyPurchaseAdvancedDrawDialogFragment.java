/*
 * Shows a dialog listing the advanced-draw choices for a lucky lotto product and hands the chosen
 * draw back to the fragment that opened it. onCreate reads the creation arguments (product id,
 * current draw number and offset) and looks up the product theme's tint color. onViewCreated picks
 * the product's advanced-draw map, fills the list through the inner adapter and wires the clicks.
 * The adapter and the click handler share selectedImageView, the tick of the row currently chosen.
 * A tap animates that row's tick, and when the animation ends the draw text and offset go to the
 * target fragment and the dialog is dismissed.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_purchase_fragment.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.animation.InterpolatorEasingConstant;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.LuckyAdvancedDrawProductMap;
import com.ixdaren.android.lotto_product_attr.lotto_product.luckylotto2_product.LuckyLotto2Product;
import com.ixdaren.android.lotto_product_attr.lotto_product.luckylotto5_product.LuckyLotto5Product;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment;
import com.syretra.android.R;

import java.util.List;

public class LuckyPurchaseAdvancedDrawDialogFragment extends IxdarenDialogFragment {
    public static final String TAG = "LuckyPurchaseAdvancedDrawDialogFragment";
    private static final String PRODUCT_ID = "productId";
    private static final String DRAW_NUMBER = "drawNumber";
    private static final String DRAW_OFFSET = "drawOffset";
    private static final String DRAW_TEXT = "drawText";
    private static final int RESULT_CODE = 331;
    private String productId;
    private String drawNumber;
    private int drawOffset;
    private TextView selectADrawTextView;
    private TextView cancelTextView;
    private ArrayAdapter adapter;
    /**
     * Product theme tint, looked up in onCreate and passed through the helper's getColor wherever
     * text or the tick is colored.
     */
    int tintColor;
    /**
     * Tick image of the row currently shown as selected. getView sets it for the row matching
     * drawOffset, and each tap replaces it so the previous tick can be faded out.
     */
    private ImageView selectedImageView;
    private LuckyAdvancedDrawProductMap advancedDrawProductMap;

    private boolean mDismissAnimationFinished = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by this point, so its window attributes can take the dialog's enter
        // and exit animation style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.AppTheme_Dialog;
    }

    /**
     * The arguments go into a Bundle so they are restored with the fragment, and onCreate reads
     * them back. The caller must also set a target fragment, since the chosen draw is delivered
     * straight to it.
     */
    public static LuckyPurchaseAdvancedDrawDialogFragment newInstance(String productId, String drawNumber, int drawOffset) {
        LuckyPurchaseAdvancedDrawDialogFragment instance = new LuckyPurchaseAdvancedDrawDialogFragment();

        final Bundle args = new Bundle();
        args.putString(PRODUCT_ID, productId);
        args.putString(DRAW_NUMBER, drawNumber);
        args.putInt(DRAW_OFFSET, drawOffset);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        productId = getArguments().getString(PRODUCT_ID);
        drawNumber = getArguments().getString(DRAW_NUMBER);
        drawOffset = getArguments().getInt(DRAW_OFFSET);
        tintColor = LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(productId).getTintColor();

        // setStyle has to run before the dialog is created, so it stays in onCreate rather than
        // later.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelTextView = (TextView) view.findViewById(R.id.text_cancel);
        selectADrawTextView = (TextView) view.findViewById(R.id.text_select_a_draw);
        cancelTextView.setTextColor(Syretra.getAndroidHelper().getColor(tintColor));
        selectADrawTextView.setTextColor(Syretra.getAndroidHelper().getColor(tintColor));
        InstrumentationCallbacks.setOnClickListenerCalled(cancelTextView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The map chosen here supplies both the row texts and the offset looked up when a row is
        // selected.
        if (LottoProductProvider.ProductType.LUCKYLOTTO2.is(productId)) {
            advancedDrawProductMap = LuckyLotto2Product.getAdvancedDrawProductMap();
        } else if (LottoProductProvider.ProductType.LUCKYLOTTO5.is(productId)) {
            advancedDrawProductMap = LuckyLotto5Product.getAdvancedDrawProductMap();
        }
        adapter = new ArrayAdapter(advancedDrawProductMap.getAdcancedDrawDisplayList());
        ListView listView = (ListView)view.findViewById(R.id.listview);
        InstrumentationCallbacks.setOnItemClickListenerCalled(listView, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Each tap shows the tapped row's tick and scales it up from zero around its
                // center over 200 ms with an overshooting ease.
                final ImageView tickImageView = (ImageView) view.findViewById(R.id.image_advanced_draw_tick);
                tickImageView.setVisibility(View.VISIBLE);
                ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, .5f);
                scale.setInterpolator(InterpolatorEasingConstant.easeOutBack);
                scale.setDuration(200);
                tickImageView.startAnimation(scale);
                // When a different row is tapped, the old tick is hidden and a 200 ms fade is
                // played on it. Tapping the row that is already ticked only replays the scale.
                if (selectedImageView != tickImageView) {
                    if (selectedImageView != null) {
                        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
                        alpha.setDuration(200);
                        selectedImageView.setVisibility(View.INVISIBLE);
                        selectedImageView.startAnimation(alpha);
                    }
                    selectedImageView = tickImageView;
                }
                scale.setAnimationListener(new Animation.AnimationListener() {
                    @Override public void onAnimationStart(Animation animation) {
                    }
                    // The result is sent only after the scale finishes, so the tick is seen before
                    // the dialog closes. The offset comes from the map by the row's display
                    // string, not from the position. For example, tapping position 3 sends that
                    // row's text and whatever offset the map holds for it, with RESULT_OK and the
                    // target's request code.
                    @Override public void onAnimationEnd(Animation animation) {
                        Intent intent = new Intent();
                        String displayString = advancedDrawProductMap.getDisplayStringOnPosition(position);
                        intent.putExtra(DRAW_TEXT, displayString);
                        intent.putExtra(DRAW_OFFSET, advancedDrawProductMap.getOffSetValue(displayString));
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                        dismiss();
                    }
                    @Override public void onAnimationRepeat(Animation animation) { }
                });
            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * Adapter over the map's display strings. Each row's position doubles as its offset, because
     * getItem returns the position itself.
     */
    public class ArrayAdapter extends BaseAdapter {
        private List<String> mData;

        public ArrayAdapter(List<String> data) {
            mData = data;
        }
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Integer getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused; each call inflates one of two layouts depending on the
            // row.
            View view;
            String text = mData.get(position);
            final int offset = getItem(position);
            // Offset 0 is the next available draw and uses its own cell, which also shows the
            // current draw number. For example, drawNumber "1234" gives "Draw 1234". Every other
            // row uses the plain advanced-draw cell.
            if (offset == 0) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.mtp_next_available_draw_cell, parent, false);
                TextView textView = (TextView) view.findViewById(R.id.text_advance_draw);
                textView.setText(text);
                TextView drawNumberTextView = (TextView) view.findViewById(R.id.text_draw_number);
                String drawText = "Draw " + drawNumber;
                drawNumberTextView.setText(drawText);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.mtp_advance_draw_cell, parent, false);
                TextView textView = (TextView) view.findViewById(R.id.text_advance_draw);
                textView.setText(text);
            }
            // Pre-ticks the row whose position equals the drawOffset passed in. With drawOffset 2,
            // the third row gets the tinted tick and becomes selectedImageView, so a later tap on
            // another row fades it out.
            if(offset == drawOffset) {
                ImageView imageView = (ImageView) view.findViewById(R.id.image_advanced_draw_tick);
                Drawable drawable = Syretra.getAndroidHelper().getDrawable(R.drawable.advanced_draw_tick);
                // SRC_ATOP keeps the drawable's shape but paints it in the product tint.
                drawable.setColorFilter(Syretra.getAndroidHelper().getColor(tintColor), PorterDuff.Mode.SRC_ATOP);
                imageView.setImageDrawable(drawable);
                imageView.setVisibility(View.VISIBLE);
                selectedImageView = imageView;
            }
            return view;
        }
    }

    @Override
    protected boolean isDialogCancelable() {
        return false;
    }

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.mtp_lucky_purchase_advanced_draw_dialog_fragment;
    }

    @Override
    protected boolean isTitleRequired() {
        return false;
    }

    @Override
    protected boolean isBackgroundTransparent() {
        return false;
    }

}
