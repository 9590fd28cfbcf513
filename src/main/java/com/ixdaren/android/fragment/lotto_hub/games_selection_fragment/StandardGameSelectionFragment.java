/*
 * Shows a non-cancelable dialog where the user picks a number of standard games for a lotto draw
 * on a wheel, shows the ticket cost for that count, and sends the chosen count back to the
 * fragment that opened it. The draw, default system number and starting game count come in through
 * the arguments bundle and are read in onAttach, which also builds the view model. onCreate then
 * resolves the product and the list of game counts the wheel shows. Each change of count calls the
 * view model, which requests a price in the background. Its price and error subjects are observed
 * on the main thread to fill the cost text and leave the waiting state.
 */
package com.ixdaren.android.fragment.lotto_hub.games_selection_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment;
import com.ixdaren.android.view.wheel_picker.WheelPicker;
import com.ixdaren.api.model.Draw;
import com.syretra.android.R;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class StandardGameSelectionFragment extends IxdarenDialogFragment {

    public static final String TAG = "StandardGameSelectionFragment";

    private WheelPicker picker;
    private Draw draw;
    private TextView game_text;
    private TextView text_apply;
    private TextView text_reset_default;
    private TextView text_ticket_cost;
    private StandardGameSelectionViewModel viewModel;
    private LottoProduct product;
    private ProgressBar progressbar;
    private int tintColor;
    private int numberOfGames;

    private ArrayList<String> gameCountList;
    protected CompositeSubscription mSubscriptions;
    /**
     * Sets the dialog window's animations; getDialog() must already exist here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.AppTheme_Dialog;
        }
    }

    /**
     * Arguments are read back in onAttach under the same keys, so a fragment built without this
     * factory has no draw to read.
     */
    public static StandardGameSelectionFragment newInstance(
            Draw draw, int defaultsystem, int numberOfGames) {
        StandardGameSelectionFragment standardGameSelectionFragment = new StandardGameSelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable("productDraw", draw);
        args.putInt("defaultSystem", defaultsystem);
        args.putInt("numberOfGames", numberOfGames);
        standardGameSelectionFragment.setArguments(args);

        return standardGameSelectionFragment;
    }

    /**
     * Runs before onCreate, so draw and the view model are ready when onCreate looks up the
     * product; getCompanyId() works here because a context is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        draw = (Draw) getArguments().getSerializable("productDraw");
        int defaultSystemNumber = getArguments().getInt("defaultSystem");
        numberOfGames = getArguments().getInt("numberOfGames");
        tintColor = LottoThemeProvider.getCompanyThemeFactory(getCompanyId()).getProductThemeColor(draw.productId)
                .getTintColor();
        viewModel = new StandardGameSelectionViewModel(draw, defaultSystemNumber, this);
    }

    /**
     * The subscription container is created here so subscribeToActions in onViewCreated can add to
     * it and onDestroy can release it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubscriptions = new CompositeSubscription();
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog);
        product = LottoProductProvider.getLottoProduct(draw.productId);
        gameCountList = product.getProductStandardGameSelectionRange();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RelativeLayout topBar = (RelativeLayout) view.findViewById(R.id.top_bar);
        topBar.setBackgroundColor(Syretra.getAndroidHelper().getColor(tintColor));
        progressbar = (ProgressBar) view.findViewById(R.id.progress_bar);
        text_ticket_cost = (TextView) view.findViewById(R.id.text_ticket_cost);
        TextView text_title = (TextView) view.findViewById(R.id.text_title);
        text_title.setBackgroundColor(Syretra.getAndroidHelper().getColor(tintColor));
        // Both branches use the same header text; the old set-for-life type only adds a leading
        // label.
        if (product.lottoType.isOldSetForLife()) {
            text_title.setText("Current entry: " + LottoProductProvider.getLottoProduct(draw.productId).getStandardGamePrefixHeaderText(numberOfGames));
        } else {
            text_title.setText(LottoProductProvider.getLottoProduct(draw.productId).getStandardGamePrefixHeaderText(numberOfGames));
        }

        InstrumentationCallbacks.setOnClickListenerCalled((TextView) view.findViewById(R.id.text_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StandardGameSelectionFragment.this.dismiss();
            }
        });
        text_apply = (TextView) view.findViewById(R.id.text_apply);
        // Apply is disabled while a price is loading, so the count sent is one whose price has
        // been shown; a target fragment must have been set by whoever opened this dialog.
        InstrumentationCallbacks.setOnClickListenerCalled(text_apply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("numberOfGames", getCurrentPickerSelectedNumber());
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                dismiss();
            }
        });

        picker = (WheelPicker) view.findViewById(R.id.game_wheel);
        if (picker != null) {
            picker.setTypeface(AndroidHelper.createDefaultFontTypeFace(getContext()));
            picker.setCyclic(false);
            picker.setData(gameCountList);
            // The wheel holds counts as strings, so the current count is turned into its string
            // form to find its position, e.g. 6 becomes "6".
            picker.setSelectedItemPosition(gameCountList.indexOf(String.valueOf(numberOfGames)));
            picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    // game_text and text_reset_default are assigned further down, but these
                    // callbacks only run after onViewCreated finishes, so they are set by then.
                    setViewToWaitingState();
                    game_text.setText(LottoProductProvider.getLottoProduct(draw.productId).getProductGameStr(Integer.parseInt(gameCountList.get(position))));
                    viewModel.setGameCount(Integer.parseInt(gameCountList.get(position)));
                }
            });

            picker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
                @Override
                public void onWheelScrolled(int offset) {

                }

                @Override
                public void onWheelSelected(int position) {
                    setViewToWaitingState();
                }

                @Override
                public void onWheelScrollStateChanged(int state) {
                    // State 0 is taken as the wheel at rest; only reset is re-enabled here, and
                    // apply waits for the next price.
                    if(state == 0) {
                        text_reset_default.setClickable(true);
                        text_reset_default.setEnabled(true);
                    } else {
                        setViewToWaitingState();
                    }
                }
            });
        }

        game_text = (TextView) view.findViewById(R.id.text_game);
        game_text.setText(LottoProductProvider.getLottoProduct(draw.productId).getProductGameStr(getCurrentPickerSelectedNumber()));

        text_reset_default = (TextView) view.findViewById(R.id.text_reset_default);
        InstrumentationCallbacks.setOnClickListenerCalled(text_reset_default, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != picker) {
                    setViewToWaitingState();
                    // Jumps back to the product's default count, then reads the count back from
                    // the wheel so the view model and the label use the value the wheel actually
                    // shows.
                    picker.setSelectedItemPosition(gameCountList.indexOf(String.valueOf(LottoProductProvider.getLottoProduct(draw.productId).getProductStandardGameSelectionDefault())));
                    viewModel.setGameCount(getCurrentPickerSelectedNumber());
                    game_text.setText(LottoProductProvider.getLottoProduct(draw.productId).getProductGameStr(getCurrentPickerSelectedNumber()));
                }
            }
        });

        if (product.lottoType.isOldSetForLife()) {
            TextView dialogTitleTv = (TextView) view.findViewById(R.id.dialogTitleTv);
            dialogTitleTv.setText(R.string.select_sets_title);
        }
        // The subjects only deliver to current subscribers, so subscribing must come before the
        // first setGameCount or its price would be missed.
        subscribeToActions();
        // Starts the first price request for the starting count.
        viewModel.setGameCount(getCurrentPickerSelectedNumber());
    }

    /**
     * Blocks apply and reset and swaps the cost text for the progress bar until a price arrives.
     */
    public void setViewToWaitingState() {
        text_reset_default.setClickable(false);
        text_reset_default.setEnabled(false);
        text_apply.setClickable(false);
        text_apply.setEnabled(false);
        text_apply.setAlpha(0.3f);
        text_ticket_cost.setVisibility(View.INVISIBLE);
        progressbar.setVisibility(View.VISIBLE);
    }

    /**
     * Parses the wheel's current string, e.g. "12" gives 12; without a wheel in the layout it
     * falls back to the product's default count.
     */
    public int getCurrentPickerSelectedNumber() {
        if (picker != null) {
            return Integer.valueOf((String) picker.getData().get(picker.getCurrentItemPosition()));
        }
        return LottoProductProvider.getLottoProduct(draw.productId).getProductStandardGameSelectionDefault();
    }

    /**
     * Only a price update calls this, so an error leaves the buttons disabled.
     */
    public void setViewToIdleState() {
        text_reset_default.setClickable(true);
        text_reset_default.setEnabled(true);
        text_apply.setClickable(true);
        text_apply.setEnabled(true);
        // Fades apply from 0.3 to full opacity over 200 ms only when coming out of the waiting
        // state, so repeated idle calls don't restart the animation.
        if (text_apply.getAlpha() != 1.0f) {
            AlphaAnimation animation1 = new AlphaAnimation(0.3f, 1.0f);
            animation1.setDuration(200);
            text_apply.startAnimation(animation1);
            text_apply.setAlpha(1.0f);
        }
        text_ticket_cost.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns null when no context is attached; the view model passes this value into every price
     * request.
     */
    public String getCompanyId() {
        final Context context = getContext();
        if (context != null) {
            final SharedPrefRepositoryImpl sharedPrefRepository = new SharedPrefRepositoryImpl(context);
            return sharedPrefRepository.getCompanyId();
        }

        return null;
    }

    /**
     * The view model publishes from a background thread, so results are moved to the main thread
     * before the views are touched.
     */
    private Subscription subscribeUpdateTotalPriceAction() {
        return viewModel.totalPriceSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String formattedPrice) {
                        if (text_ticket_cost != null) {
                            text_ticket_cost.setText(formattedPrice);
                        }
                        setViewToIdleState();
                    }
                });
    }

    /**
     * Shows the error message as a short toast.
     */
    private Subscription subscribeGeneralErrorAction() {
        return viewModel.generalErrorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adding is skipped once the container has been unsubscribed, since onDestroy ends it for
     * good.
     */
    private void subscribeToActions() {
        if (!mSubscriptions.isUnsubscribed()) {
            mSubscriptions.add(subscribeUpdateTotalPriceAction());
            mSubscriptions.add(subscribeGeneralErrorAction());
        }
    }

    /**
     * Ends both subject subscriptions so no price or error reaches this fragment after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.mtp_games_selection_dialog_fragment;
    }

    @Override
    protected boolean isTitleRequired() {
        return false;
    }

    @Override
    protected boolean isDialogCancelable() {
        return false;
    }

    @Override
    protected boolean isBackgroundTransparent() {
        return false;
    }
}
