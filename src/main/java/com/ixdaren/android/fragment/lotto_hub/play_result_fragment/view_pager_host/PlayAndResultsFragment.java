/*
 * Hosts a two-tab pager for one product, with an optional Play tab followed by a Results tab, and
 * opens on Results when result mode is requested. Arguments go in through newInstance,
 * newDeepLinkInstance or the anonymous builder, are read in onCreate, and are used to create the
 * presenter and the tint colour. onCreateView builds the pager and the tabs, and onViewCreated
 * then starts the presenter. The presenter drives a disclaimer pane that lives in the activity and
 * is toggled from the info menu item. Lifecycle callbacks go to the presenter until onDestroy sets
 * it to null.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.view_pager_host;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.animation.AnimationUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.AbstractAnonymousFragmentBuilder;
import com.ixdaren.android.fragment.IFragmentBuilder;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view.PlayListFragment;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view.ResultListFragment;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.CommandPool;
import com.ixdaren.android.utility.ICommand;
import com.ixdaren.android.utility.ICommandBuilder;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.utility.ResponseUtility;
import com.ixdaren.android.view.CustomTabBarIndicator;
import com.ixdaren.api.model.response.ProductAPIResponse;
import com.syretra.android.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Host a pair of Tabbed fragments: PlayListFragment and ResultListFragment.
 */
public class PlayAndResultsFragment extends IxdarenFragment implements PlayAndResultsMVP.RequiredViewOps {

    private MenuItem refreshItem;
    private TextView disclaimerInfoTextView;
    private int tintColor;
    private String productId;
    private String productName;
    /**
     * Saved in onAttach; setDisclaimerInfoText uses it to style the disclaimer text.
     */
    private Context context;
    boolean isResultMode = false;

    private PlayAndResultsMVP.PresenterOps presenter;

    /**
     * Static factory method. Instanciates and returns new PlayAndResultsFragment.
     *
     * @param productId   (String)
     * @param productName (String)
     * @param isResultMode (boolean)
     * @return new instance of PlayAndResultsFragment.
     */
    public static PlayAndResultsFragment newInstance(String productId, String productName, boolean isResultMode) {
        PlayAndResultsFragment fragment = new PlayAndResultsFragment();
        // Stores the arguments in a new bundle.
        Bundle args = new Bundle();
        // Put product id into bundle.
        args.putString("productId", productId);
        // Put product name into bundle.
        args.putString("productName", productName);
        args.putBoolean("isResultMode", isResultMode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static factory method. Instanciates and returns new PlayAndResultsFragment.
     *
     * @param bundle      The {@link Bundle} of arguments; the product name is added to it.
     * @param productName The product name stored under "productName".
     * @return new instance of PlayAndResultsFragment.
     */
    public static Fragment newDeepLinkInstance(Bundle bundle, String productName) {
        // The caller's bundle is changed in place and becomes the fragment's arguments, so it must
        // already hold productId and, if needed, isResultMode.
        bundle.putString("productName", productName);

        PlayAndResultsFragment fragment = new PlayAndResultsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Static fragment builder for AbstractAnonymousFragment.
     *
     * @return Instance of AbstractAnonymousFragmentBuilder.
     */
    public static IFragmentBuilder obtainBuilder() {
        // The builder holds state between its two steps: buildQueryCommands records the command
        // key and arguments, and buildFragment then reads them. The query step must therefore run
        // first.
        return new AbstractAnonymousFragmentBuilder() {

            private String productsCmdKey = null;
            private String companyId = null;
            private String productId;
            private boolean isResultMode;

            @Override
            public ICommand[] buildQueryCommands(Bundle bundle) {
                companyId = bundle.getString("CompanyId");
                productId = bundle.getString("productId");
                isResultMode =bundle.getBoolean("isResultMode");
                ICommand cmd = ICommandBuilder.queryCompanyProducts(companyId);
                // The command's string form is the key for looking up its result in the
                // CommandPool.
                productsCmdKey = cmd.toString();

                ICommand[] commands = {cmd};
                return commands;
            }

            @Override
            public PlayAndResultsFragment buildFragment(CommandPool cmdPool) {
                // Returns null when the products query has no result, or when the product's full
                // name cannot be found for productId.
                if (cmdPool.hasResult(productsCmdKey)) {
                    ProductAPIResponse productAPIResponse = (ProductAPIResponse) cmdPool.getResult(productsCmdKey);
                    String productName = ResponseUtility.parseProductFullName(productAPIResponse, productId);
                    if (productName == null)
                        return null;
                    else {
                        return PlayAndResultsFragment.newInstance(productId, productName, isResultMode);
                    }


                } else {
                    return null;
                }
            }

        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle bundle = this.getArguments();
        // The presenter and theme tint are set up only when arguments exist, and onCreateView uses
        // the presenter without a null check. The fragment therefore needs to be built through one
        // of the factory methods.
        if (bundle != null) {
            isResultMode = bundle.getBoolean("isResultMode", false);
            productId = bundle.getString("productId");
            productName = bundle.getString("productName");
            // The tab indicator colour comes from the current company's theme for this product.
            tintColor = LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(productId).getTintColor();
            // Delegates logic to presenter.
            presenter = new PlayAndResultsPresenter(this, new SharedPrefRepositoryImpl(getContext()), productId);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mtp_play_result_host_layout, container, false);
        CustomTabBarIndicator customTab = (CustomTabBarIndicator) view.findViewById(R.id.custom_tab);
        // When the presenter hides the play list, the tab bar is removed entirely and only the
        // Results page remains.
        AndroidHelper.setVisibleOrGone(customTab, presenter.shouldShowPlayList());

        // View pager holding the play and result tabs.
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.draw_result_viewPager);
        PlayAndResultsPagerAdapter adapter = new PlayAndResultsPagerAdapter(getChildFragmentManager());
        PlayListFragment playListFragment = PlayListFragment.newInstance(productId, productName);
        ResultListFragment resultListFragment = ResultListFragment.newInstance(productId, productName);
        if (presenter.shouldShowPlayList())
            adapter.addFragment(playListFragment, Page.PLAY.title);
        adapter.addFragment(resultListFragment, Page.RESULT.title);
        // Results is always added last, so its index follows the page count. With the Play tab
        // there are two pages and Results is index 1; without it there is one page and Results is
        // index 0.
        final int resultIndex = adapter.getCount() - 1;
        viewPager.setAdapter(adapter);
        customTab.setupWithViewPager(viewPager, tintColor);
        // When isResultMode is false and the Play tab is hidden, Page.PLAY.index (0) still lands
        // on Results, because Results is then the only page.
        viewPager.setCurrentItem(isResultMode ? resultIndex : Page.PLAY.index);

        // The disclaimer TextView belongs to the activity layout, not this fragment's view.
        // LinkMovementMethod makes the links in the styled text clickable.
        disclaimerInfoTextView = (TextView) getActivity().findViewById(R.id.disclaimerTextView);
        disclaimerInfoTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // The menu subscription is registered only while the inherited subscription group exists
        // and is still active.
        if (mSubscriptions != null && !mSubscriptions.isUnsubscribed())
            mSubscriptions.add(setupMenuSubscription(playListFragment));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Results is checked first, so with a single page, position 0 is logged as
                // ProductResults rather than ProductPlay.
                if (position == resultIndex)
                    AnalyticsUtil.playAndResult("ProductResults", productId);
                else if (position == Page.PLAY.index) {
                    AnalyticsUtil.playAndResult("ProductPlay", productId);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter starts only after onCreateView has created the views and found the
        // disclaimer TextView, so its calls to the view have targets.
        presenter.onCreate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.info_menu_item) {
            // Handle pressed through presenter.
            if (presenter != null)
                presenter.onClickDisclaimerIcon();
        }
        // The info item is handled here but the event still goes to super, so other handlers can
        // also see it.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null)
            presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null)
            presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The disclaimer pane lives in the activity and would stay open after this fragment's view
        // is gone, so it is collapsed here.
        if (presenter != null)
            presenter.hideDisclaimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Tells the presenter whether the activity is only being recreated for a configuration
            // change, so it can treat that case differently from a final teardown. The presenter
            // is then set to null so that later callbacks skip it.
            presenter.onDestroy(getActivity().isChangingConfigurations());
            presenter = null;
        }
    }

    @Override
    public void expandDisclaimerPane() {
        // This acts only when the pane is currently GONE, so repeated calls do not swap the icon
        // again or replay the expand animation.
        if (refreshItem != null && disclaimerInfoTextView != null && disclaimerInfoTextView.getVisibility() == View.GONE) {
            Drawable newIcon = Syretra.getAndroidHelper().getDrawable(R.drawable.mtp_uinavbaritem_info_whiteactive);
            refreshItem.setIcon(newIcon);
            refreshItem.setTitle("pressed");
            disclaimerInfoTextView.setVisibility(View.VISIBLE);
            AnimationUtil.expand(disclaimerInfoTextView);

        }
    }

    @Override
    public void collapseDisclaimerPane() {
        // This acts only when the pane is currently VISIBLE, which mirrors the check in
        // expandDisclaimerPane.
        if (refreshItem != null && disclaimerInfoTextView != null && disclaimerInfoTextView.getVisibility() == View.VISIBLE) {
            Drawable newIcon = Syretra.getAndroidHelper().getDrawable(R.drawable.mtp_uinavbaritem_info_whiteinactive);
            refreshItem.setIcon(newIcon);
            refreshItem.setTitle("unpressed");
            disclaimerInfoTextView.setVisibility(View.GONE);
            AnimationUtil.collapse(disclaimerInfoTextView);

        }
    }

    @Override
    public void setDisclaimerInfoText(String disclaimerInfos) {
        // The options menu, including the info icon, is enabled only when there is disclaimer text
        // to show.
        setHasOptionsMenu(JavaUtil.isValidStr(disclaimerInfos));
        if (disclaimerInfoTextView != null) {
            SpannableString htmlLinks = AndroidHelper.applyStylesToText(context, disclaimerInfos);
            disclaimerInfoTextView.setText(htmlLinks);
        }
    }

    //region private helper methods
    private Subscription setupMenuSubscription(final PlayListFragment playListFragment) {
        // Discount messages from the play list are moved to the main thread before they reach the
        // presenter, and messages that JavaUtil.isValidStr rejects are dropped.
        return playListFragment.menuUpdated()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (JavaUtil.isValidStr(s))
                            presenter.onDiscountDisclaimerReceived(s);
                    }
                });
    }
    //endregion

    @Override
    public String getClassNameTag() {
        return PlayAndResultsFragment.class.getSimpleName();
    }

    /**
     * The titles label the pager tabs. PLAY.index is the page that opens when result mode is off.
     */
    private enum Page {
        PLAY(0, "Play"),
        RESULT(1, "Results");
        public final int index;
        public final String title;

        Page(int index, String title) {
            this.index = index;
            this.title = title;
        }
    }
}
