/*
 * Shows the confirmation screen after a lottery purchase. newInstance packs product name, draw,
 * purchase response and a subscription-failure flag into the arguments; onAttach reads them back
 * and builds the presenter, so later callbacks rely on draw being set by then. onViewCreated shows
 * the product logo, wires the play-again and view-ticket buttons, and on Lollipop and later swaps
 * the header for a hero image with a circular reveal once the shared-element enter transition
 * ends. Lifecycle calls go to the presenter, which answers play-again clicks through
 * NavigateToPlayListFragment.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_success_fragment.view;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.activity.PurchaseReceiptActivity;
import com.ixdaren.android.animation.InterpolatorEasingConstant;
import com.ixdaren.android.animation.LottoTransitionListener;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.purchase_success_fragment.PurchaseSuccessFragmentMVP;
import com.ixdaren.android.fragment.lotto_hub.purchase_success_fragment.presenter.PurchaseSuccessPresenter;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.syretra.android.BaseActivity;
import com.syretra.android.LottoViewNumbersActivity;
import com.syretra.android.R;
import com.syretra.android.common.ExternalRequestHandler;

// view
@Deprecated
public class PurchaseSuccessFragment extends IxdarenFragment implements PurchaseSuccessFragmentMVP.RequiredViewOps {
    /**
     * Argument keys written by newInstance and read back in onAttach; both sides must use the same
     * constant.
     */
    private static final String PRODUCT_DRAW = "productDraw";
    private static final String PRODUCT_NAME = "productName";
    private static final String PRODUCT_PURCHASE_RESPONSE = "lottoPurchaseResponse";
    private static final String SUBSCRIPTION_FAIL = "SubscriptionFail";

    private Draw draw;
    private String productName;
    private LottoPurchaseAPIResponse lottoQuickPurchaseAPIResponse;
    private PurchaseSuccessFragmentMVP.PresenterOps presenter;
    private ImageView image;
    private LinearLayout layout;

    // param
    private boolean subscriptionFail;


    /**
     * Draw and response go into the Bundle through putSerializable, so both types must be
     * Serializable to be stored.
     */
    public static PurchaseSuccessFragment newInstance(String productName, Draw draw,
                                                      LottoPurchaseAPIResponse response, boolean subscriptionFail){

        PurchaseSuccessFragment fragment = new PurchaseSuccessFragment();

        Bundle args = new Bundle();
        args.putString(PRODUCT_NAME, productName);
        args.putBoolean(SUBSCRIPTION_FAIL, subscriptionFail);
        args.putSerializable(PRODUCT_DRAW, draw);
        args.putSerializable(PRODUCT_PURCHASE_RESPONSE, response);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle args = getArguments();
        // Arguments are set only by newInstance; without them every field keeps its default value.
        if (null != args) {
            productName = args.getString(PRODUCT_NAME);
            draw = (Draw) args.getSerializable(PRODUCT_DRAW);
            lottoQuickPurchaseAPIResponse = (LottoPurchaseAPIResponse) args.getSerializable(PRODUCT_PURCHASE_RESPONSE);
            // A missing key reads as false, so no error dialog is shown.
            subscriptionFail = args.getBoolean(SUBSCRIPTION_FAIL, false);
        }

        // presenter
        FragmentCallbackListener fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, this);
        // Created on attach, before onCreate and onViewCreated, so the click handlers and
        // lifecycle forwarding below find a presenter.
        presenter = new PurchaseSuccessPresenter(this, fragmentCallbackListener, draw, new SharedPrefRepositoryImpl(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to run and add the Done item.
        setHasOptionsMenu(true);


        // Reports the purchase for the draw's product each time this fragment instance is created.
        AnalyticsUtil.purchaseSuccess(draw.productId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mtp_purchase_success, container, false);
    }


    @Override
    public String getTitle() {
        return productName;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        image = (ImageView) view.findViewById(R.id.image_header);
        layout = (LinearLayout) view.findViewById(R.id.image_header_layout);



        SharedPrefRepository sharedPrefRepository = new SharedPrefRepositoryImpl(getContext());

        // The theme is chosen first by the company id stored in shared preferences, then by the
        // draw's product id.
        int productLogoInHalfCircle = LottoThemeProvider.getCompanyThemeFactory(sharedPrefRepository.getCompanyId())
                .getProductThemeColor(draw.productId).getProductLogoInCircle();

        // place product logo in circle image
        image.setImageDrawable(Syretra.getAndroidHelper().getDrawable(productLogoInHalfCircle));

        InstrumentationCallbacks.setOnClickListenerCalled((Button) view.findViewById(R.id.play_again), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.PlayAgainButtonClicked();
            }
        });

        InstrumentationCallbacks.setOnClickListenerCalled((Button) view.findViewById(R.id.button_view_ticket), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two product types open PurchaseReceiptActivity with product id, total cost and
                // the serial number of the first purchase result, so that list must hold at least
                // one entry; every other product gets the whole response and draw as JSON in
                // LottoViewNumbersActivity.
                if (LottoProductProvider.ProductType.LUCKYLOTTO2.is(draw.productId) || LottoProductProvider.ProductType.LUCKYLOTTO5.is(draw.productId)) {
                    Intent intent = new Intent(getContext(), PurchaseReceiptActivity.class);
                    intent.putExtra("ProductId", draw.productId);
                    intent.putExtra("TotalPrice", lottoQuickPurchaseAPIResponse.totalCost.doubleValue());
                    intent.putExtra("BetSerialNumber", lottoQuickPurchaseAPIResponse.purchaseResults.get(0).betSerialNumber);
                    startActivity(intent);
                } else {
                    String dataJSON_receipt = BaseActivity.toJSON(lottoQuickPurchaseAPIResponse);
                    String dataJSON_draw = BaseActivity.toJSON(draw);

                    Intent intent = new Intent(v.getContext(), LottoViewNumbersActivity.class);
                    intent.putExtra("dataJSON_receipt", dataJSON_receipt);
                    intent.putExtra("dataJSON_draw", dataJSON_draw);
                    startActivity(intent);
                }
            }
        });



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Expects a shared-element enter transition to have been set before the fragment is
            // shown, as PurchaseSuccessNavigateEvent does on the same API levels.
            Transition transition = ((Transition) getSharedElementEnterTransition());

            transition.addListener(new LottoTransitionListener() {

                @Override
                public void onTransitionEnd(Transition transition) {
                    if (image == null) {
                        return;
                    }

                    // Hidden first so the hero image is not seen at full size before the reveal
                    // starts.
                    image.setVisibility(View.INVISIBLE);
                    image.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    image.setImageDrawable(Syretra.getAndroidHelper().getDrawable(
                            LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId())
                                    .getProductThemeColor(draw.productId)
                                    .getConfirmationHeroSection()));

                    // The centre comes from the measured size and the radius from the laid-out
                    // size; for a 300 by 400 layout, cx is 150, cy is 200 and finalRadius is
                    // sqrt(90000 + 160000) = 500, more than the 250 needed to reach the corners
                    // from the centre.
                    int cx = layout.getMeasuredWidth() / 2;
                    int cy = layout.getMeasuredHeight() / 2;
                    int finalRadius = (int) Math.sqrt((layout.getWidth() * layout.getWidth()) + (layout.getHeight() * layout.getHeight()));

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Animator animator = ViewAnimationUtils.createCircularReveal(image, cx, cy, 0, finalRadius);
                        animator.setInterpolator(InterpolatorEasingConstant.easeOutQuart);
                        // The reveal runs for 400 ms with a quartic ease-out.
                        animator.setDuration(400);
                        // Made visible just before start so the image grows out from radius 0 at
                        // the centre.
                        image.setVisibility(View.VISIBLE);
                        animator.start();
                    }
                }
            });
        }
        refreshBalance();
        // Called at the end of view setup, which clears the presenter's background flag.
        presenter.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(null != presenter) {
            presenter.onResume();
        }
        // Shows the subscription error once for this instance; the flag is cleared in the field
        // only, so later resumes of the same instance do not repeat it.
        if (subscriptionFail) {
            handleError(new ResponseUtil.TheLottThrowable("Subscription Fail", -1L));
            subscriptionFail = false;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.mtp_donemenuitem, menu);

        // The Done item's text takes the same colour as the top bar's back button and title, and a
        // tap on it returns to the home screen.
        TextView textView = (TextView) menu.findItem(R.id.buttonItem).getActionView().findViewById(R.id.Done);
        textView.setTextColor(Syretra.getAndroidHelper().getColor(getTopBarBackBtnAndTitleColor()));

        InstrumentationCallbacks.setOnClickListenerCalled(textView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrontPageRefactor.goToHomeScreen(getActivity());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if(null != presenter) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null != presenter) {
            // Tells the presenter whether the activity is being recreated; the presenter is then
            // dropped, so the null checks in onResume and onPause skip it.
            presenter.onDestroy(getActivity().isChangingConfigurations());

            presenter = null;
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    protected boolean displayBackButton() {
        return false;
    }

    @Override
    public boolean hasBottomBar() {
        return false;
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.action_bar_back_and_title_general_color;
    }

    /**
     * Tints the top bar with the product's colour, which needs draw to be set by onAttach.
     */
    @Override
    public int getTopBarColor() {
        return LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId())
                .getProductThemeColor(draw.productId)
                .getTintColor();
    }

    @Override
    public String getClassNameTag() {
        return PurchaseSuccessFragment.class.getSimpleName();
    }

    @Override
    public void NavigateToPlayListFragment() {
        // Play again does not use a fragment transaction here; the request goes to
        // ExternalRequestHandler with the draw's product id.
        ExternalRequestHandler requestHandler = new ExternalRequestHandler(getContext());

        requestHandler.type120("", draw.productId);
    }
}
