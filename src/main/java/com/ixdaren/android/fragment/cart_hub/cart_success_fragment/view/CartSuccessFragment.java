/*
 * Shows the result of a cart purchase as a list of bought items and lets the user open a receipt
 * for each item or for its surprise game. The cart arrives as a serialized argument and the
 * presenter is built from it on attach. Once the list is wired, the presenter fills it, may tint
 * the background and may open the surprise game dialog. Item taps go to the presenter, which calls
 * back one of four navigate methods; each starts a receipt activity with extras built from the
 * item.
 */
package com.ixdaren.android.fragment.cart_hub.cart_success_fragment.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.activity.PurchaseReceiptActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.shopping_cart.LocalCart;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.BaseCartListAdapter;
import com.ixdaren.android.fragment.cart_hub.cart_success_fragment.CartSuccessFragmentMVP;
import com.ixdaren.android.fragment.cart_hub.cart_success_fragment.presenter.CartSuccessPresenter;
import com.ixdaren.android.fragment.cart_hub.cart_success_fragment.view.cart_cell.CartPurchaseResultListAdapter;
import com.ixdaren.android.fragment.cart_hub.surprise_game_fragment.SurpriseGameFragment;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LottoBetSale;
import com.ixdaren.api.model.response.GetLotteriesBetWinsAPIResponse;
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.syretra.android.BaseActivity;
import com.syretra.android.LottoViewNumbersActivity;
import com.syretra.android.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CartSuccessFragment extends IxdarenFragment implements CartSuccessFragmentMVP.RequiredViewOps {
    /**
     * Argument key under which newInstance stores the cart and onAttach reads it back.
     */
    private static final String LOCAL_CART_KEY = "LocalCartKey";

    private CartSuccessFragmentMVP.PresenterOps presenter;

    private RecyclerView resultList;
    private FrameLayout resultListTopLayout;

    private CartPurchaseResultListAdapter cartListAdapter;

    public static CartSuccessFragment newInstance(LocalCart localCart) {
        CartSuccessFragment fragment = new CartSuccessFragment();
        Bundle bundle = new Bundle();
        // The cart travels as a Serializable argument, so newInstance is the way to build this
        // fragment with its data.
        bundle.putSerializable(LOCAL_CART_KEY, localCart);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        if (bundle != null) {
            LocalCart localCart = (LocalCart) bundle.getSerializable(LOCAL_CART_KEY);
            presenter = new CartSuccessPresenter(this, localCart);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the Done button.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.mtp_cart_purchase_success,
                container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resultList = (RecyclerView) view.findViewById(R.id.cart_list);
        resultListTopLayout = (FrameLayout) view.findViewById(R.id.list_parent_layout);

        // The adapter must exist before presenter.onCreate, since displayCartList does nothing
        // while cartListAdapter is null.
        initCartList();

        refreshBalance();

        presenter.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The toolbar image is set on every resume, so it is applied again when the user comes
        // back from a receipt activity.
        this.notifyToolbarTitleImageChanged(R.drawable.cart_post_purchase_banner_generic);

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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.mtp_donemenuitem, menu);

        MenuItem myMenuItem = menu.findItem(R.id.buttonItem);
        View rootView = myMenuItem.getActionView();
        TextView doneBtn = (TextView) rootView.findViewById(R.id.Done);
        // The Done text takes the same colour as the top bar's back button and title, the purple
        // returned by getTopBarBackBtnAndTitleColor.
        doneBtn.setTextColor(Syretra.getAndroidHelper().getColor(getTopBarBackBtnAndTitleColor()));
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Done button leaves for the home tab and clears the current tab.
                FrontPageRefactor.goToTabWithCleanCurrentTab(getActivity(), BottomBarActivity.BottomMenu.HOME);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Tells the presenter whether the activity is only being recreated for a configuration
            // change. Clearing the field afterwards makes the null-checked lifecycle calls skip.
            presenter.onDestroy(getActivity().isChangingConfigurations());
            presenter = null;
        }
    }

    @Override
    public String getClassNameTag() {
        return CartSuccessFragment.class.getSimpleName();
    }

    @Override
    public void displayCartList(LocalCart localCart) {
        if (cartListAdapter != null) {
            cartListAdapter.updateDataSet(localCart, false);
        }
    }

    @Override
    public void displayWarningBackground(int colorId) {
        if (resultListTopLayout != null) {
            resultListTopLayout.setBackgroundColor(Syretra.getAndroidHelper().getColor(colorId));
        }
    }

    @Override
    public void navigateToLuckyReceiptFragment(LocalCartItem item) {
        Intent intent = new Intent(getContext(), PurchaseReceiptActivity.class);
        intent.putExtra("ProductId", item.draw.productId);
        // Reads the first purchase result's serial number, so the response must hold at least one
        // result; the total cost is sent as a double.
        intent.putExtra("TotalPrice", item.purchaseResponse.lottoPurchaseAPIResponse.totalCost.doubleValue());
        intent.putExtra("BetSerialNumber", item.purchaseResponse.lottoPurchaseAPIResponse.purchaseResults.get(0).betSerialNumber);
        intent.putExtra("IsBonus", false);
        startActivity(intent);
    }

    @Override
    public void navigateToReceiptFragment(LocalCartItem item) {
        // The receipt and draw travel as JSON strings, and bonus_ticket false marks a regular
        // ticket for the receipt activity.
        String dataJSON_Receipt = BaseActivity.toJSON(item.purchaseResponse.lottoPurchaseAPIResponse);
        String dataJSON_drawinfo = BaseActivity.toJSON(item.draw);

        Intent intent = new Intent(getContext(), LottoViewNumbersActivity.class);
        intent.putExtra("dataJSON_receipt", dataJSON_Receipt);
        intent.putExtra("dataJSON_draw", dataJSON_drawinfo);
        intent.putExtra("bonus_ticket", false);
        startActivity(intent);
    }

    @Override
    public void navigateToBonusLuckyReceiptFragment(LocalCartItem item) {
        GetLotteriesBetWinsAPIResponse surpriseGameDetail = item.getNextAvailableSurpriseGameDetail();
        // Both lookups refer to the item's next available surprise game. If either is missing, or
        // the game has no bet details, nothing is opened.
        LottoBetSale lottoBetSale = item.getNextAvailableSurpriseGameDetailToPurchaseResultsMapping();

        if (lottoBetSale == null || surpriseGameDetail == null || surpriseGameDetail.betDetails == null) return;

        Intent intent = new Intent(getContext(), PurchaseReceiptActivity.class);
        intent.putExtra("ProductId", surpriseGameDetail.betDetails.productId);
        intent.putExtra("BetSerialNumber", lottoBetSale.betSerialNumber);
        intent.putExtra("IsBonus", true);
        startActivity(intent);
    }

    @Override
    public void navigateToBonusReceiptFragment(LocalCartItem item) {
        GetLotteriesBetWinsAPIResponse surpriseGameDetail = item.getNextAvailableSurpriseGameDetail();
        LottoBetSale lottoBetSale = item.getNextAvailableSurpriseGameDetailToPurchaseResultsMapping();

        if (lottoBetSale == null) return;
        if (surpriseGameDetail == null) return;
        if (surpriseGameDetail.betDetails == null) return;
        if (!JavaUtil.isValidArray(surpriseGameDetail.betDetails.draws)) return;

        // Only the first draw of the surprise bet is shown.
        Draw draw = LottoHelper.mapFromLottoBetDrawToDraw(surpriseGameDetail.betDetails.draws[0]);

        // Wraps the single surprise bet sale in a new purchase response so the receipt activity
        // gets the same JSON shape as for a regular ticket, this time with bonus_ticket set to
        // true.
        LottoPurchaseAPIResponse response = new LottoPurchaseAPIResponse();
        List<LottoBetSale> purchaseResults = new ArrayList<>();
        purchaseResults.add(lottoBetSale);
        response.purchaseResults = purchaseResults;

        String dataJSON_Receipt = BaseActivity.toJSON(response);
        String dataJSON_drawinfo = BaseActivity.toJSON(draw);

        Intent intent = new Intent(getContext(), LottoViewNumbersActivity.class);
        intent.putExtra("dataJSON_receipt", dataJSON_Receipt);
        intent.putExtra("dataJSON_draw", dataJSON_drawinfo);
        intent.putExtra("bonus_ticket", true);
        startActivity(intent);
    }

    @Override
    public void showSurpriseGameDialog(int numOfSurpriseGame) {
        // Opened without expecting a result; the surprise game count is passed to the dialog.
        showDialogFragmentNoResult(SurpriseGameFragment.newInstance(numOfSurpriseGame), SurpriseGameFragment.class.getSimpleName());
    }

    private void initCartList() {
        // The adapter starts with no data; presenter.onCreate later supplies the cart through
        // displayCartList.
        cartListAdapter = new CartPurchaseResultListAdapter(null, null);
        cartListAdapter.updateDataSet(null);
        cartListAdapter.setOnclickListener(new BaseCartListAdapter.OnClickListener() {
            @Override
            public void onCartClick(LocalCartItem item) {
                // The listener reads the presenter field at tap time. The same item goes to the
                // presenter with a flag that tells an item tap from a surprise game tap.
                presenter.onCartItemClick(item, false);
            }

            @Override
            public void onSurpriseCartClick(LocalCartItem item) {
                presenter.onCartItemClick(item, true);
            }
        });

        // The list is wired only if onViewCreated found it in the layout; the adapter is set up
        // either way.
        if (resultList != null) {
            resultList.setLayoutManager(new SmoothScrollLinearLayoutManager(getActivity()));
            resultList.setAdapter(cartListAdapter);
            resultList.setHasFixedSize(false);
            resultList.setItemAnimator(new DefaultItemAnimator());
        }
        cartListAdapter.standardSetup(false);
    }

    @Override
    protected boolean displayBackButton() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public boolean hasBottomBar() {
        return false;
    }

    @Override
    public String getTitle() {
        return "Purchase Success";
    }

    @Override
    public int getTopBarColor() {
        return R.color.WHITE;
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.perfect_purple;
    }
}
