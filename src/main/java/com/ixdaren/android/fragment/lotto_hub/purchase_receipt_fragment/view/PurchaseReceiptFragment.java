/*
 * Shows the receipt for one bet: a dashboard of three texts, a list of games, and loading, retry
 * and optional bonus panels. Arguments written by newInstance are read in onAttach, which also
 * creates the presenter. onViewCreated binds the views and then calls presenter.onCreate to start
 * loading. The presenter then calls back into the view methods to toggle the panels and fill in
 * the data. Lifecycle calls are forwarded to the presenter while it exists, and onDestroy drops
 * it.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_receipt_fragment.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.lotto_hub.purchase_receipt_fragment.PurchaseReceiptMVP;
import com.ixdaren.android.fragment.lotto_hub.purchase_receipt_fragment.presenter.PurchaseReceiptPresenter;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.model.Game;
import com.syretra.android.R;

import java.util.ArrayList;

public class PurchaseReceiptFragment extends IxdarenFragment implements PurchaseReceiptMVP.RequiredViewOps {

    /**
     * These bundle keys are shared by newInstance and onAttach, so a renamed key must be changed
     * in both places.
     */
    public static final String BET_SERIAL_NUMBER = "BetSerialNumber";
    public static final String PRODUCT_ID = "ProductId";
    public static final String TOTAL_PRICE = "TotalPrice";
    public static final String IS_BONUS = "IsBonus";

    private TextView gameCountText, drawDetailText, gameInforText;

    private double totalPrice;
    private String productId;
    private boolean isBonus;

    private PurchaseReceiptMVP.PresenterOps presenter;
    private GameListAdapter mProductAdapter;
    private RecyclerView mProductView;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_retry;

    public static PurchaseReceiptFragment newInstance(final double totalPrice, final long betSerialNumber, final String productId) {
        // Defaults to a receipt without the bonus banner.
        return newInstance(totalPrice, betSerialNumber, productId, false);
    }

    public static PurchaseReceiptFragment newInstance(final double totalPrice, final long betSerialNumber, final String productId, boolean isBonus) {
        PurchaseReceiptFragment fragment = new PurchaseReceiptFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble(TOTAL_PRICE, totalPrice);
        bundle.putLong(BET_SERIAL_NUMBER, betSerialNumber);
        bundle.putString(PRODUCT_ID, productId);
        bundle.putBoolean(IS_BONUS, isBonus);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        Bundle bundle = getArguments();

        // Arguments are required. Without them the presenter stays null, and the
        // presenter.onCreate call in onViewCreated throws NullPointerException.
        if (bundle != null) {
            totalPrice = bundle.getDouble(TOTAL_PRICE);
            productId = bundle.getString(PRODUCT_ID);
            isBonus = bundle.getBoolean(IS_BONUS);
            // super.onAttach has already run at this point, so getContext() returns the host
            // context for the preferences repository.
            presenter = new PurchaseReceiptPresenter(this, bundle.getLong(BET_SERIAL_NUMBER),
                new SharedPrefRepositoryImpl(this.getContext()), productId);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mtp_purchase_receipt_fragment, container, false);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mProductView = view.findViewById(R.id.purchase_game_list);
        mProductView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The fragment can outlive its view, for example while on the back stack, so the adapter
        // is kept and re-attached to each new RecyclerView. It always uses the LUCKYLOTTO product
        // id, whatever productId argument was passed.
        if (mProductAdapter == null) {
            mProductAdapter = new GameListAdapter(null, LottoProductProvider.ProductType.LUCKYLOTTO.productId);
        }

        mProductView.setAdapter(mProductAdapter);

        rl_loading = view.findViewById(R.id.loading_for_display);
        rl_retry = view.findViewById(R.id.rl_retry);

        gameInforText = view.findViewById(R.id.product_infor);
        gameCountText = view.findViewById(R.id.game_count);
        drawDetailText = view.findViewById(R.id.draw_detail);

        if(isBonus)
            view.findViewById(R.id.bonus_tickets_text).setVisibility(View.VISIBLE);

        // Called last so that every panel and text field the presenter may touch has already been
        // found.
        presenter.onCreate();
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
            // The flag tells the presenter whether the screen is only being recreated for a
            // configuration change.
            presenter.onDestroy(getActivity().isChangingConfigurations());
            presenter = null;
        }
    }

    @Override
    public void populatePurchaseList(ArrayList<Game> games, int gameCount, boolean sequential) {
        // A null list leaves the adapter's current rows in place.
        if(games != null)
            initializeProductsAdapter(games, gameCount, sequential);
    }

    @Override
    public void updateDashboard(String gameInfo, String gameCount, String drawCount) {
        gameInforText.setText(gameInfo);
        gameCountText.setText(gameCount);
        drawDetailText.setText(drawCount);
    }

    @Override
    public void showLoading() {

        // The null checks cover calls that arrive before onViewCreated has found the panels.
        if (rl_loading != null) {
            rl_loading.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideLoading() {

        if (rl_loading != null) {
            rl_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRetry() {
        if (rl_retry != null) {
            rl_retry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideRetry() {
        if (rl_retry != null) {
            rl_retry.setVisibility(View.GONE);
        }
    }

    @Override
    public String getClassNameTag() {
        return PurchaseReceiptFragment.class.getSimpleName();
    }

    @Override
    public String getTitle() {
        return LottoHelper.getLuckyLottoProductTitle(productId);
    }

    @Override
    public int getTopBarColor() {
        // The tint follows the theme of the stored company and this screen's product.
        return LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(productId).getTintColor();
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.action_bar_back_and_title_general_color;
    }

    @Override
    public boolean hasBottomBar() {
        return false;
    }

    /**
     * Ignores the logo and tag the presenter sends on each load.
     */
    @Override
    public void updateToolbarCentralImage(int logo, String imageTag) {}

    private void initializeProductsAdapter(ArrayList<Game> games, int gameCount, boolean sequential) {
        // Skips the update when the presenter was cleared in onDestroy or the list view was never
        // bound, so a late response does not touch the adapter.
        if (presenter != null && mProductView != null && games != null) {
            mProductAdapter.initializeData(games, gameCount, sequential);
        }
    }
}
