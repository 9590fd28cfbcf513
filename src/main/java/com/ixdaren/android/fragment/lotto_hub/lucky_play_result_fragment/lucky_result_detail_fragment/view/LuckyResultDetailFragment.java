/*
 * Shows the detail screen for one draw result: a draw banner, a jackpot dashboard and a list of
 * prize divisions, all driven by a presenter through the MVP view interface. The draw result
 * travels as JSON in the fragment arguments and is parsed in onAttach, where the presenter is also
 * built; lifecycle callbacks are forwarded to it and it pushes data back through
 * populatePurchaseList and updateDashboard. Row taps and the info menu item go to the presenter,
 * which can ask the view to open the winning-combinations web view. A static builder offers a
 * second path: it issues a latest-results query from bundle arguments and later builds the
 * fragment from the matching result in a command pool.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.AbstractAnonymousFragmentBuilder;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.IFragmentBuilder;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.LuckyResultDetailFragmentMVP;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.presenter.LuckyResultDetailPresenter;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.WinningCombinationsWebviewNavigationEvent;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.view.WinningCombinationsWebviewFragment;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.CommandPool;
import com.ixdaren.android.utility.ICommand;
import com.ixdaren.android.utility.ICommandBuilder;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.tableview.AbstractRecycleViewList;
import com.ixdaren.android.view.tableview.LuckyResultDetailList;
import com.ixdaren.android.view.tableview.OnClickViewHolderCallback;
import com.ixdaren.android.widgets.draws.DrawPanelView;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.DrawResult;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.api.model.response.ProductResultAPIResponse;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;
import com.syretra.android.common.Common;

import java.util.Iterator;
import java.util.List;

public class LuckyResultDetailFragment extends IxdarenFragment implements LuckyResultDetailFragmentMVP.ForView {

    /**
     * Argument key for the JSON form of the draw result; newInstance writes it and onAttach reads
     * it back.
     */
    public final static String DRAW_RESULT = "DrawResults";

    /**
     * Built on every onAttach and set to null in onDestroy; onResume, onPause and onDestroy check
     * for null, while the menu, retry and row-click paths assume it is set.
     */
    private LuckyResultDetailFragmentMVP.Presenter.ForView presenter;
    private DrawResult drawResult;

    private TextView jackpotNumText;
    private TextView jackpotInfoText;

    private AbstractRecycleViewList resultTable;

    /**
     * Navigation target looked up in onAttach; showWinningCombinations does nothing when it is
     * null.
     */
    FragmentCallbackListener fragmentCallbackListener;

    /**
     * Stores the draw result as a JSON string in the arguments bundle, so the same result is
     * available again when the system recreates the fragment from its arguments.
     */
    public static LuckyResultDetailFragment newInstance(DrawResult drawResults) {
        LuckyResultDetailFragment fragment = new LuckyResultDetailFragment();
        final Bundle args = new Bundle();
        args.putString(DRAW_RESULT, BaseActivity.toJSON(drawResults));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, this);

        // getArguments is expected to be non-null, which holds for fragments created through
        // newInstance.
        String resultStr = getArguments().getString(DRAW_RESULT);
        drawResult = BaseActivity.fromJSON(resultStr, DrawResult.class);

        FragmentCallbackListener fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, this);
        // The presenter receives the view, the callback listener, a shared-preferences repository
        // and the parsed draw, and a fresh one is made on each attach.
        presenter = new LuckyResultDetailPresenter(this, fragmentCallbackListener, new SharedPrefRepositoryImpl(getContext()), drawResult);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag onCreateOptionsMenu is never called, so the info icon could never
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mtp_lucky_result_detail_fragment, container, false);
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.action_bar_back_and_title_general_color;
    }

    @Override
    public void updateToolbarCentralImage(int logo, String cont_desc) {
        // Nothing to do
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((DrawPanelView) view.findViewById(R.id.banner_draw_panel_view))
                .obtainBuilder()
                .setDraw(drawResult)
                .setJurisdiction(getCurrentJurisdiction())
                .setProduct(getCurrentProduct())
                .update();

        final RecyclerView purchaseList = view.findViewById(R.id.purchase_game_list);
        // The list wraps the RecyclerView from the layout, and init wires the click callback so
        // that row taps reach onClickProductViewHolder.
        resultTable = new LuckyResultDetailList(purchaseList);
        OnClickViewHolderCallback onClickViewHolderCallback = new OnClickViewHolderCallback() {
            @Override
            public void onClick(ProductViewHolder sender) {
                onClickProductViewHolder(sender);
            }
        };
        resultTable.init(getContext(), onClickViewHolderCallback);

        jackpotNumText = view.findViewById(R.id.text_jackpot_number);
        jackpotInfoText = view.findViewById(R.id.text_jackpot_infor);
        LinearLayout jackpotLayout = view.findViewById(R.id.jackpot_layout);
        // The dashboard background uses the same product tint as getTopBarColor, resolved from the
        // company theme and the draw's product id.
        jackpotLayout.setBackgroundColor(Syretra.getAndroidHelper().getColor(LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(drawResult.productId).getTintColor()));

        // Called last so that resultTable and the jackpot text views are already assigned if the
        // presenter calls populatePurchaseList or updateDashboard.
        presenter.onCreate();
    }

    private void onClickProductViewHolder(ProductViewHolder sender) {
        Object obj = sender.getData();
        // Rows whose data is not a LuckyDivision are ignored.
        if (obj instanceof LuckyDivision) {
            final LuckyDivision division = (LuckyDivision) obj;
            presenter.onClickResultRow(division);
        }
    }

    private LottoProductProvider.ProductType getCurrentProduct() {
        return LottoProductProvider.ProductType.valueOfWithFailSafe(drawResult.productId);
    }

    private JurisdictionId getCurrentJurisdiction() {
        return JurisdictionId.valueOfWithFailSafe(Syretra.getJurisdictionId());
    }

    @Override
    public void onResume() {
        super.onResume();

        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            // Tells the presenter whether the activity is only being recreated for a configuration
            // change, then drops the reference; a later onAttach builds a new presenter.
            presenter.onDestroy(getActivity().isChangingConfigurations());
            presenter = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The info item is inflated only when the presenter allows it; onOptionsItemSelected
        // matches its id.
        if (presenter.shouldShowInfoIcon()) {
            inflater.inflate(R.menu.mtp_infor_menu_item, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The click goes to the presenter, yet the method always returns whatever the super call
        // returns.
        if (item.getItemId() == R.id.info_menu_item) {
            presenter.onInfoClick();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void populatePurchaseList(List<LuckyDivision> dataList) {
        // A null list is ignored and leaves the rows already shown in place.
        if (dataList != null) {
            this.resultTable.populateList(dataList);
        }
    }

    @Override
    public void updateDashboard(String jackpotNumber, String jackpotInfo) {
        jackpotNumText.setText(jackpotNumber);
        jackpotInfoText.setText(jackpotInfo);
    }

    @Override
    public void showWinningCombinations(int color, String url) {
        // Wraps a new web-view fragment, built from the tint color and the URL, in a navigation
        // event for the listener.
        final WinningCombinationsWebviewNavigationEvent fragmentToShow = new WinningCombinationsWebviewNavigationEvent(WinningCombinationsWebviewFragment.Companion.newInstance(color, url));
        if (fragmentCallbackListener != null) {
            fragmentCallbackListener.navigateTo(fragmentToShow);
        }
    }

    @Override
    protected void onRetryClick() {
        presenter.onClickRetry();
    }

    @Override
    public String getClassNameTag() {
        return LuckyResultDetailFragment.class.getSimpleName();
    }

    @Override
    public String getTitle() {
        return LottoHelper.getLuckyLottoProductTitle(drawResult.productId);
    }

    @Override
    public int getTopBarColor() {
        return LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId())
                .getProductThemeColor(drawResult.productId).getTintColor();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, whatever its request code, is handed to Common.launchScanResult
        // together with the hosting activity and a new shared-preferences repository.
        Common.launchScanResult(requestCode, resultCode, data, this.getActivity(), new SharedPrefRepositoryImpl(getContext()));
    }

    @Override
    public void navigateBack() {
        backViaHandlerPost();
    }

    /**
     * Two-step builder: buildQueryCommands must run first to read the arguments and record the
     * query key, then buildFragment reads that query's response from the command pool. The fields
     * below carry state between the two calls.
     */
    public static IFragmentBuilder obtainBuilder() {
        return new AbstractAnonymousFragmentBuilder() {

            private String companyId;
            private String productId;
            private int drawNum;
            private String resultCmdKey;
            public boolean isResultMode;

            @Override
            public ICommand[] buildQueryCommands(Bundle args) {
                // With no arguments no query is made and resultCmdKey stays null, so buildFragment
                // also returns null.
                if (args == null) {
                    return null;
                }
                this.companyId = args.getString("CompanyId");
                this.productId = args.getString("productId");
                String drawNumStr = args.getString("drawNumber");
                this.isResultMode = args.getBoolean("isResultMode");
                // The draw number arrives as a string and is parsed with 0 passed as the default.
                this.drawNum = JavaUtil.parseInteger(drawNumStr, 0);
                ICommand resultCmd = ICommandBuilder.queryLatestResults(this.companyId, this.productId, this.drawNum);
                // The command's string form is kept as the key under which buildFragment later
                // looks up the response in the pool.
                this.resultCmdKey = resultCmd.toString();
                return new ICommand[]{resultCmd};
            }

            @Override
            public LuckyResultDetailFragment buildFragment(CommandPool cmdPool) {
                // Null when buildQueryCommands has not run or received no arguments.
                if (this.resultCmdKey == null) {
                    return null;
                }
                if (cmdPool.hasResult(this.resultCmdKey)) {
                    final ProductResultAPIResponse resultResponse = (ProductResultAPIResponse)cmdPool.getResult(this.resultCmdKey);
                    // An error response yields no fragment.
                    if (ResponseUtil.existsResponseError(resultResponse)) {
                        return null;
                    }
                    DrawResult result = null;
                    // Takes the first draw whose product id and draw number both match the
                    // request; for productId "X" and drawNum 512, an entry for "X" draw 511 is
                    // skipped and the entry for "X" draw 512 is chosen.
                    Iterator<DrawResult> iterator = resultResponse.drawResults.iterator();
                    while (iterator.hasNext()) {
                        DrawResult item = iterator.next();
                        if (item.productId.equals(this.productId) && item.drawNumber == drawNum) {
                            result = item;
                            break;
                        }
                    }
                    // A match whose dividends list is empty also yields no fragment.
                    if (result != null && !JavaUtil.isEmptyList(result.dividends) && drawNum == result.drawNumber) {
                        return LuckyResultDetailFragment.newInstance(result);
                    }
                }
                // Also reached when the pool holds no result for the key yet.
                return null;
            }
        };
    }
}
