/*
 * Hosts a product's lucky-lotto screen as a view pager with a "Play" tab and a "Results" tab, with
 * a tab bar tinted in the product's theme color. Arguments set by the factory methods or the
 * query-driven builder give the product id, display name and whether to open on the results tab.
 * The presenter decides whether the play tab exists and receives lifecycle calls. Text updates
 * emitted by the play list child are merged into a disclaimer text view owned by the host
 * activity.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_view_pager_host;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.AbstractAnonymousFragmentBuilder;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.IFragmentBuilder;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_play_list_fragment.view.LuckyPlayListFragment;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_list_fragment.view.LuckyResultListFragment;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.CommandPool;
import com.ixdaren.android.utility.ICommand;
import com.ixdaren.android.utility.ICommandBuilder;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.utility.ResponseUtility;
import com.ixdaren.android.view.CustomTabBarIndicator;
import com.ixdaren.api.model.response.ProductAPIResponse;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.syretra.android.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LuckyPlayAndResultsFragment extends IxdarenFragment implements LuckyPlayAndResultsMVP.RequiredViewOps {

    public static final String LUCKY_PRODUCT_FULL_NAME = "Lucky Lotteries";

    /**
     * Chooses the opening tab; read from the "isResultMode" argument in onCreate and applied in
     * onCreateView.
     */
    boolean isResultMode = false;

    private ViewPager viewPager;
    private String productId;
    private String companyId;
    private int tintColor;
    private String productName;
    private TextView infoText;
    private Context context;
    private MenuItem refreshItem;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Opens on the Play tab, since result mode defaults to false.
     */
    public static LuckyPlayAndResultsFragment newInstance(String productId, String productName) {
        return newInstance(productId, productName, false);
    }

    public static LuckyPlayAndResultsFragment newInstance(String productId, String productName, boolean isResultMode) {
        LuckyPlayAndResultsFragment newFragment = new LuckyPlayAndResultsFragment();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        args.putString("productName", productName);
        args.putBoolean("isResultMode", isResultMode);
        newFragment.setArguments(args);

        return newFragment;
    }

    /**
     * Reuses the caller's bundle as the arguments and writes productName into it, so productId and
     * isResultMode must already be in that bundle under the same keys newInstance uses.
     */
    public static Fragment newDeepLinkInstance(Bundle bundle, String productName) {
        bundle.putString("productName", productName);
        LuckyPlayAndResultsFragment newFragment = new LuckyPlayAndResultsFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * The builder is stateful: buildQueryCommands must run first, because it stores the product
     * id, result mode and the key that buildFragment later uses to find the company-products
     * response in the command pool.
     */
    public static IFragmentBuilder obtainBuilder(){
        return new AbstractAnonymousFragmentBuilder() {
            private String productsCmdKey = null;
            private String companyId = null;
            public Bundle bundle;
            private String productId;
            private boolean isResultMode;

            @Override
            public ICommand[] buildQueryCommands(Bundle bundle) {
                companyId = bundle.getString("CompanyId");
                productId = bundle.getString("productId");
                isResultMode = bundle.getBoolean("isResultMode", false);
                ICommand productCommand_1 = ICommandBuilder.queryCompanyProducts(companyId);

                // The command's string form is the lookup key for its result in the CommandPool.
                this.productsCmdKey = productCommand_1.toString();
                this.bundle = bundle;
                return new ICommand[] { productCommand_1 };
            }

            @Override
            public LuckyPlayAndResultsFragment buildFragment(CommandPool cmdPool) {
                // Returns null when the products query has no result yet or the product's full
                // name cannot be parsed from it.
                if (cmdPool.hasResult(this.productsCmdKey)) {
                    ProductAPIResponse productAPIResponse = (ProductAPIResponse) cmdPool.getResult(this.productsCmdKey);
                    String productName = ResponseUtility.parseProductFullName(productAPIResponse, productId);
                    if (productName == null) {
                        return null;
                    }

                    // Keeps only the part before the first "$": "Lucky 5 $ extra" becomes "Lucky
                    // 5". A "$" at index 0 gives nameSepPos 0, so the name is kept whole.
                    int nameSepPos = productName.indexOf("$");
                    if (nameSepPos > 0) {
                        productName = productName.substring(0, nameSepPos).trim();
                    }

                    return LuckyPlayAndResultsFragment.newInstance(productId, productName, isResultMode);
                }
                return null;
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle args = getArguments();

        companyId = LottoHelper.getCompanyId();
        productId = getArguments().getString("productId");
        // The LUCKYLOTTO2 and LUCKYLOTTO5 ids are folded into the LUCKYLOTTO id, so the presenter,
        // tint lookup and both child lists all use the base product.
        if (LottoProductProvider.ProductType.LUCKYLOTTO2.is(productId) || LottoProductProvider.ProductType.LUCKYLOTTO5.is(productId)) {
            productId = LottoProductProvider.ProductType.LUCKYLOTTO.productId;
        }

        productName = getArguments().getString("productName");

        // The presenter is created here, before onCreateView, which calls
        // presenter.shouldShowPlayList.
        if (args != null) {
            FragmentCallbackListener callbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, this);
            presenter = new LuckyPlayAndResultsPresenter(this, callbackListener, new SharedPrefRepositoryImpl(getContext()), productId);

            isResultMode = args.getBoolean("isResultMode", false);
        }

        // Tint comes from the company's theme for the already-normalised productId and is passed
        // to the tab bar in onCreateView.
        tintColor = LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(productId).getTintColor();

    }

    private LuckyPlayAndResultsMVP.PresenterOps presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mtp_play_result_host_layout, container, false);

        CustomTabBarIndicator tabIndicator = (CustomTabBarIndicator) rootView.findViewById(R.id.custom_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.draw_result_viewPager);
        LuckyPlayListFragment playListFragment = setupViewPager(viewPager, tabIndicator);
        tabIndicator.setupWithViewPager(viewPager, tintColor);

        // With the play list shown, Play is page 0 and Results page 1, so result mode picks 1.
        // Without it, Results is the only page and stays at 0.
        if (presenter.shouldShowPlayList())
            viewPager.setCurrentItem(isResultMode ? 1 : 0);

        // The disclaimer view is looked up in the activity's layout, not in rootView;
        // LinkMovementMethod lets link spans in its styled text respond to taps.
        infoText = (TextView) getActivity().findViewById(R.id.disclaimerTextView);
        infoText.setMovementMethod(LinkMovementMethod.getInstance());

        // The menu-text subscription is registered only when the inherited subscription holder
        // exists and is still subscribed, so that it is released along with the others.
        if(mSubscriptions != null && !mSubscriptions.isUnsubscribed()){
            Subscription menuSubscription = setupMenuSubscription(playListFragment);
            mSubscriptions.add(menuSubscription);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(presenter != null)
            presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        if(presenter != null)
            presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            // Passes whether the activity is being recreated for a configuration change; the
            // presenter is then cleared, which is why onResume and onPause check it for null.
            presenter.onDestroy(getActivity().isChangingConfigurations());
            presenter = null;
        }
    }

    /**
     * The play list fragment is always created and returned, even when its tab is not added,
     * because setupMenuSubscription subscribes to it. With a single Results tab the tab bar is
     * hidden.
     */
    private LuckyPlayListFragment setupViewPager(ViewPager viewPager, CustomTabBarIndicator customTabBarIndicator) {
        LuckyPlayAndResultsPagerAdapter adapter = new LuckyPlayAndResultsPagerAdapter(getChildFragmentManager());
        LuckyPlayListFragment playListFragment =  LuckyPlayListFragment.newInstance(productId, productName);
        LuckyResultListFragment resultListFragment = LuckyResultListFragment.newInstance(productId, productName);

        if (presenter.shouldShowPlayList()) {
            adapter.addFragment(playListFragment, "Play");
            customTabBarIndicator.setVisibility(View.VISIBLE);
        } else
            customTabBarIndicator.setVisibility(View.GONE);

        adapter.addFragment(resultListFragment, "Results");
        viewPager.setAdapter(adapter);
        return playListFragment;
    }


    private Subscription setupMenuSubscription(LuckyPlayListFragment playListFragment){
        Subscription subscription = playListFragment.menuUpdated()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String menuText) {
                        // Text that JavaUtil.isValidStr rejects is ignored. Otherwise menuText is
                        // appended to the disclaimer on a new line, unless the current text
                        // already contains it: "A" plus "B" gives "A\nB"; a second "B" leaves
                        // "A\nB", which is still restyled and set again.
                        if (JavaUtil.isValidStr(menuText)){
                            setHasOptionsMenu(true); // Show the options menu

                            String currentText = infoText.getText().toString();

                            boolean isValidStr = JavaUtil.isValidStr(currentText);
                            if(!currentText.contains(menuText))
                                currentText += (isValidStr? "\n" : "")+menuText;

                            SpannableString styledText = AndroidHelper.applyStylesToText(context,currentText);
                            infoText.setText(styledText);
                        }
                    }
                });
        return subscription;
    }

    @Override
    public String getClassNameTag() {
        return LuckyPlayAndResultsFragment.class.getSimpleName();
    }

    @Override
    public void goToHomeScreen() {
        FrontPageRefactor.goToHomeScreen(getActivity());
    }
}
