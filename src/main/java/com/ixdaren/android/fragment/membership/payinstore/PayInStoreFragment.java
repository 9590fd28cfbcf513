/*
 * Shows a payment barcode, its display value and a countdown, all read from bundle arguments in
 * onCreate and bound to views in onViewCreated. Button taps and the timer's time-up callback go to
 * the presenter. The presenter calls back navigateBackWithExitAnimations or showTimeUpAlert, and
 * both of these end in navigateBack. navigateBack sets isNavigateBack, so once it has run,
 * onBackPressed sends no "Close" analytics event of its own. The views used by the exit animation
 * are looked up in onViewCreated, so that method must run before any exit path.
 */
package com.ixdaren.android.fragment.membership.payinstore;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.data.analytics.pay_in_store_actions.AnalyticsPayInStoreAction;
import com.ixdaren.android.fragment.AbstractFullScreenFragment;
import com.ixdaren.android.view.BarCodeImage;
import com.ixdaren.android.widgets.texts.CountDownTimerTextView;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;

public class PayInStoreFragment extends AbstractFullScreenFragment implements PayInStoreContract.IView
{
    public static final String TAG = "PayInStoreFragment";
    private String barDisplayValueStr;
    /**
     * Starting value passed to timerTv.startCountDown in onViewCreated.
     */
    private long countDownSec;
    private String barImageCodeStr;
    private ImageButton closeButton;
    private TextView cancelButton;
    private View topHalf;
    private View balancePanel;
    private View edge;
    private BarCodeImage barCodeIv;
    private TextView barCodeTv;
    private PayInStoreContract.IPresenter.ForView presenter;
    private String cardNumber;
    /**
     * Set by navigateBack and cleared in onViewCreated; while it is true, onBackPressed skips its
     * analytics event.
     */
    private boolean isNavigateBack;


    private CountDownTimerTextView timerTv;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps a presenter that setPresenter supplied before onCreate instead of replacing it.
        if (presenter == null)
        {
            setPresenter(new PayInStorePresenter(this));
        }
        Bundle bundle = getArguments();
        // Without arguments, all four fields keep Java defaults: null strings and a zero
        // countdown.
        if (bundle != null)
        {
            barImageCodeStr = bundle.getString("bar-code-image", "");
            barDisplayValueStr = bundle.getString("bar-code-display-value", "");
            // When the key is absent the default is 60 * 4 + 55 = 295 seconds.
            countDownSec = bundle.getLong("expiry-in-sec", 60 * 4 + 55);

            cardNumber = bundle.getString("card-number-display-value","");
        }
    }

    /**
     * This factory attaches a presenter. An instance created any other way gets one in onCreate.
     */
    public static PayInStoreFragment newInstance(String barCode, String barCodeDisplayValue, long expirySec, String fmtCardNumber)
    {

        Bundle bundle = new Bundle();
        bundle.putLong("expiry-in-sec", expirySec);
        bundle.putString("bar-code-image", barCode);
        bundle.putString("bar-code-display-value", barCodeDisplayValue);
        bundle.putString("card-number-display-value",fmtCardNumber);
        PayInStoreFragment fragment = new PayInStoreFragment();
        fragment.setArguments(bundle);
        fragment.setPresenter(new PayInStorePresenter(fragment));
        return fragment;
    }

    private void initListener()
    {
        // Without a presenter no click listeners are attached, so both buttons do nothing.
        if (presenter == null)
        {
            return;
        }
        InstrumentationCallbacks.setOnClickListenerCalled(closeButton, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenter.onClickCloseButton(cardNumber);
            }
        });

        InstrumentationCallbacks.setOnClickListenerCalled(cancelButton, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancel clears its own listener before calling the presenter, so further taps
                // during the 200 ms exit delay do not repeat the analytics event and navigation.
                InstrumentationCallbacks.setOnClickListenerCalled(cancelButton, null);
                presenter.onClickCancelButton(cardNumber);
            }
        });
    }

    @Override
    public boolean onBackPressed()
    {
        // Sends "Close" only when the exit was not started through navigateBack; the superclass
        // result is returned in both cases.
        if(!isNavigateBack)
        {
            new AnalyticsPayInStoreAction("Close",cardNumber).sendAnalytics();
        }

        return super.onBackPressed();
    }

    @Override
    public void navigateBack()
    {
        // Set before super.back(), so that onBackPressed, if it runs afterwards, skips its Close
        // event.
        isNavigateBack = true;
        super.back();
    }

    @Override
    public void showTimeUpAlert()
    {
        // andThen is handed to the non-cancelable alert, and its doThis leaves the screen through
        // navigateBack.
        BaseActivity.AndThen andThen = new BaseActivity.AndThen()
        {
            @Override
            public void doThis()
            {
                navigateBack();
            }
        };
        String titleStr = getResources().getString(R.string.your_bar_code_has_expired);
        String messageStr = getResources().getString(R.string.pay_in_store_code_expired_error_text);
        ErrorAndAlertDialogs.showAlertAndThenNotCancelable(getContext(), titleStr, messageStr, andThen);
    }

    @Override
    public void navigateBackWithExitAnimations()
    {
        // navigateBack is posted 200 ms ahead so the slide and fade animations started below can
        // play first. new Handler() binds to the calling thread's looper, which here is the click
        // thread, because this method is reached only from the button listeners.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                navigateBack();
            }
        }, 200);

        Animation sliderOut = AnimationUtils.loadAnimation(getContext(), R.anim.pist_card_slider_out);
        // topHalf and edge share one Animation instance, so they move together; these fields stay
        // null until onViewCreated has run.
        topHalf.startAnimation(sliderOut);
        edge.startAnimation(sliderOut);

        Animation slideOutLeft = AnimationUtils.loadAnimation(getContext(), R.anim.pist_slide_out_to_left);
        balancePanel.startAnimation(slideOutLeft);

        Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.pist_fade_out);
        cancelButton.startAnimation(fadeOut);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.pay_in_store_fragment, container, false);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Reset for every new view so that a recreated screen sends Close on back again.
        isNavigateBack = false;
        super.onViewCreated(view, savedInstanceState);
        barCodeIv = (BarCodeImage) view.findViewById(R.id.payInStoreBarCodeImageView);
        // Barcode and display text come straight from the arguments and are null when no bundle
        // was given.
        barCodeIv.setImageFromBarCode(barImageCodeStr);
        barCodeTv = (TextView) view.findViewById(R.id.fmtPayInStoreNumberTextView);
        barCodeTv.setText(barDisplayValueStr);

        closeButton = (ImageButton) view.findViewById(R.id.button_close);
        cancelButton = (TextView) view.findViewById(R.id.cancelBarCodeTextView);

        timerTv = (CountDownTimerTextView) view.findViewById(R.id.barCodeTimerTextView);

        CountDownTimerTextView.ITimeUpCallBack callback = new CountDownTimerTextView.ITimeUpCallBack()
        {
            @Override
            public void onTimeUp()
            {
                onExpireBarCode();
            }
        };
        // The callback is registered before the countdown starts; on time-up it runs
        // onExpireBarCode and then presenter.onBarCodeExpired, which shows the time-up alert.
        timerTv.setCallBack(callback);
        timerTv.startCountDown(countDownSec);


        // Listeners are attached after the buttons are looked up. The animated panels are found
        // below, still before any click can arrive, because all of this runs in one call.
        initListener();

        balancePanel = view.findViewById(R.id.balancePanel);
        topHalf = view.findViewById(R.id.payInStoreTopHalfLayout);
        edge = view.findViewById(R.id.payInStoreTopHalfEdge);
        // Each top view gets its own drop animation instance, while the exit path shares one
        // instance between them.
        topHalf.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pist_card_slider_drop));
        edge.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pist_card_slider_drop));

        AnalyticsUtil.payInStore();
    }

    private void onExpireBarCode()
    {
        presenter.onBarCodeExpired();
    }

    /**
     * The click handlers read this field when clicked, so a presenter set later also receives taps
     * from listeners that are already attached.
     */
    public void setPresenter(PayInStoreContract.IPresenter.ForView presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public String getClassNameTag()
    {
        return TAG;
    }
}
