/*
 * Android fragment that shows the shopping cart list with a price summary, a buy button and an
 * edit mode for selecting and deleting several items, acting as the passive view of a presenter.
 * onAttach builds a ShoppingCartPresenter from the cart service, the host's callback and this
 * fragment. onViewCreated binds the views, routes every click to the presenter, sets up the list
 * adapter and only then calls presenter.onCreate. From there the presenter drives the screen
 * through the RequiredViewOps methods, and user actions flow back as presenter calls. The header
 * Edit/Cancel button only exists after onCreateOptionsMenu, so the methods that touch it check for
 * null.
 */
package com.ixdaren.android.fragment.cart_hub.shopping_cart_fragment.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.shopping_cart.LocalCart;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.cart_hub.cart_progress_fragment.view.CartProgressFragment;
import com.ixdaren.android.fragment.cart_hub.shopping_cart_fragment.ShoppingCartFragmentMVP;
import com.ixdaren.android.fragment.cart_hub.shopping_cart_fragment.presenter.ShoppingCartPresenter;
import com.ixdaren.android.fragment.cart_hub.shopping_cart_fragment.view.cart_cell.CartListAdapter;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.test.utils.StringUtil;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.LottoPurchaseHelper;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.syretra.android.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.math.BigDecimal;
import java.util.List;

public class ShoppingCartFragment extends IxdarenFragment implements ShoppingCartFragmentMVP.RequiredViewOps
{
    /**
     * Sent with the progress dialog in makePurchase; the dialog's result comes back through
     * onActivityResult, which hands it to the presenter.
     */
    public static final int PROGRESS_REQUEST_CODE = 444;

    private RecyclerView cartList;
    private Button buyButton;

    private LinearLayout emptyCartLayout;
    private ConstraintLayout cartLayout;

    private CartListAdapter cartListAdapter;

    private View cartPriceSummaryLayout;
    private TextView cartSubtotalTextView;
    private TextView cartRewardsTextView;
    private TextView cartTotalTextView;
    private TextView selectAllButton;
    private TextView deleteButton;
    private View footerMultiModeButtonPanel;
    private View cartCalculationsLayout;
    private TextView headerButton;
    private ConstraintLayout errorMessageContainer;
    private TextView errorMessageTitle;
    private TextView errorMessageBody;

    /**
     * Assigned in onAttach, so every click listener bound later can call it; a new presenter
     * replaces the old one each time the fragment is attached.
     */
    private ShoppingCartFragmentMVP.PresenterOps presenter;

    public static ShoppingCartFragment newInstance()
    {
        return new ShoppingCartFragment();
    }

    /**
     * The null checks let the presenter call this before the views are bound; the list data is
     * refreshed only when the cart layout exists.
     */
    @Override
    public void displayCartList(LocalCart localCart)
    {
        if (cartLayout != null)
        {
            cartLayout.setVisibility(View.VISIBLE);

            updateCartList(localCart);
        }

        if (emptyCartLayout != null)
        {
            emptyCartLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void displayEmptyCart()
    {
        if (cartLayout != null)
        {
            cartLayout.setVisibility(View.GONE);
        }

        if (emptyCartLayout != null)
        {
            emptyCartLayout.setVisibility(View.VISIBLE);
        }

        // headerButton is still null until onCreateOptionsMenu runs, so it goes through a helper
        // named for skipping null targets; the label is cleared because an empty cart has nothing
        // to edit.
        AndroidHelper.setTextIfNotNull(headerButton, "", null);
    }

    @Override
    public void enableBuyButton(boolean enable)
    {
        if (buyButton != null)
        {
            buyButton.setEnabled(enable);
        }
    }

    @Override
    public String getClassNameTag()
    {
        return ShoppingCartFragment.class.getSimpleName();
    }

    @Override
    public String getTitle()
    {
        return AndroidHelper.getResString(R.string.cart_title);
    }

    /**
     * Not null-checked, unlike the cart layouts, so it is only valid after onViewCreated has bound
     * cartCalculationsLayout; the same holds for the other show/hide and update methods that use
     * fields directly.
     */
    @Override
    public void hideCartPriceCalculation()
    {
        cartCalculationsLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideMultiSelectModeFooterButtons()
    {
        footerMultiModeButtonPanel.setVisibility(View.GONE);
    }

    @Override
    public void hidePriceSummary()
    {
        AndroidHelper.dismissView(cartPriceSummaryLayout);
    }

    /**
     * The adapter starts with no data; the presenter fills it later through displayCartList.
     * Swipe-to-delete goes to deleteItemFromCart and each checkbox toggle goes to onCheckBoxClick.
     */
    private void initCartList()
    {
        cartListAdapter = new CartListAdapter(null, null);
        cartListAdapter.updateDataSet(null);
        cartListAdapter.setOnSwipeClickListener((item) -> presenter.deleteItemFromCart(item));
        cartListAdapter.setOnCartCellClickListener((isChecked) -> {
            presenter.onCheckBoxClick(isChecked);
        });

        if (cartList != null)
        {
            final SmoothScrollLinearLayoutManager layoutManager = new SmoothScrollLinearLayoutManager(getActivity());

            cartList.setLayoutManager(layoutManager);
            cartList.setAdapter(cartListAdapter);
            // Rows are added and removed, so the RecyclerView must not assume its size stays fixed
            // when the adapter changes.
            cartList.setHasFixedSize(false);
            cartList.setItemAnimator(new DefaultItemAnimator());
        }

        cartListAdapter.standardSetup(false);
    }

    @Override
    public void makePurchase()
    {
        // Shows CartProgressFragment as a dialog with this fragment as its target, so the outcome
        // arrives in onActivityResult under PROGRESS_REQUEST_CODE.
        showDialogFragmentForResult(this, CartProgressFragment.newInstance(), PROGRESS_REQUEST_CODE, getClassNameTag());
    }

    @Override
    public void navigateToHome()
    {
        FrontPageRefactor.goToHomeScreen(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The presenter sees the result before the superclass handles it.
        presenter.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // Looks up the listener the presenter uses to talk to the host.
        FragmentCallbackListener callback = CallbackUtil.getCallback(FragmentCallbackListener.class, this);

        presenter = new ShoppingCartPresenter(Syretra.getShoppingCartService(), callback, this);
    }

    public void onClickBuyButton()
    {
        presenter.onButtonBuyClicked(getActivity());
    }

    private void onClickDeleteButton()
    {
        presenter.onDeleteButtonClick();
    }

    @Override
    public void notifyDataSetChange()
    {
          cartListAdapter.notifyDataSetChanged();
    }

    private void onClickSelectAllButton()
    {
        presenter.onSelectAllButtonClick();
        // The presenter changes the selection state of the items, so the whole list is redrawn to
        // make every checkbox show the new state.
        notifyDataSetChange();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the header button is never
        // created.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        headerButton = addSingleTextButtonToHeader(menu, inflater);
        headerButton.setTextColor(Color.WHITE);
        // The click listener reads presenter only when the button is tapped, so it uses whatever
        // presenter the latest onAttach created.
        InstrumentationCallbacks.setOnClickListenerCalled(headerButton, __ -> presenter.onHeaderButtonClick());
        // Calls the presenter's onResume once the header button exists, so the state it pushes to
        // the header reaches a real view; before this, showEditButton and showCancelButton do
        // nothing.
        if(presenter != null){
            presenter.onResume();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.mtp_fragment_shopping_cart, container, false);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Runs on every return to the foreground, so a button turned off with
        // enableBuyButton(false) can be used again.
        enableBuyButton(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        Button btnPlayNow = view.findViewById(R.id.btn_play_now);

        cartList = view.findViewById(R.id.cart_list);
        emptyCartLayout = view.findViewById(R.id.layout_empty_cart);
        cartLayout = view.findViewById(R.id.layout_cart);
        cartPriceSummaryLayout = view.findViewById(R.id.cart_price_summary_wrapper);

        cartSubtotalTextView = view.findViewById(R.id.cart_subtotal_value);
        cartRewardsTextView = view.findViewById(R.id.cart_rewards_value);
        cartTotalTextView = view.findViewById(R.id.cart_total_value);

        buyButton = view.findViewById(R.id.btn_cart_buy);

        errorMessageContainer = view.findViewById(R.id.cart_capacity_error);
        errorMessageTitle = view.findViewById(R.id.error_msg_title);
        errorMessageBody = view.findViewById(R.id.error_msg_body);

        InstrumentationCallbacks.setOnClickListenerCalled(buyButton, __ -> onClickBuyButton());

        selectAllButton = view.findViewById(R.id.shopping_cart_button_select_all);
        InstrumentationCallbacks.setOnClickListenerCalled(selectAllButton, __ -> onClickSelectAllButton());

        deleteButton = view.findViewById(R.id.shopping_cart_button_delete);
        InstrumentationCallbacks.setOnClickListenerCalled(deleteButton, __ -> onClickDeleteButton());

        InstrumentationCallbacks.setOnClickListenerCalled(btnPlayNow, (__) -> presenter.onPlayNowButtonClicked());

        cartCalculationsLayout = view.findViewById(R.id.cart_calculation);

        footerMultiModeButtonPanel = view.findViewById(R.id.shopping_cart_buttons_panel_bottom);
        // The footer starts hidden; only multi-select mode shows it, through
        // showMultiSelectModeFooterButton.
        hideMultiSelectModeFooterButtons();

        // The adapter is created before presenter.onCreate so that a cart the presenter pushes at
        // once has an adapter to go into.
        initCartList();

        // Called last because the presenter may call any view method here, and those expect the
        // bound views and the adapter.
        presenter.onCreate();
    }

    @Override
    public void showCancelButton()
    {
        if (headerButton != null)
        {
            headerButton.setText(R.string.cancel);
        }
    }

    @Override
    public void showCartPriceCalculation()
    {
        cartCalculationsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEditButton()
    {
        if (headerButton != null)
        {
            headerButton.setText(R.string.edit);
        }
    }

    @Override
    public void showSelectAllText()
    {
        selectAllButton.setText(getString(R.string.select_all));
    }

    @Override
    public void showDeselectAllText()
    {
        selectAllButton.setText(getString(R.string.deselect_all));
    }

    @Override
    public void enableDeleteButton()
    {
        // The delete button is purple and clickable when enabled and gray and unclickable when
        // disabled; the presenter chooses which.
        deleteButton.setTextColor(getResources().getColor(R.color.perfect_purple));
        deleteButton.setEnabled(true);
    }

    @Override
    public void disableDeleteButton()
    {
        deleteButton.setTextColor(getResources().getColor(R.color.gray));
        deleteButton.setEnabled(false);
    }

    @Override
    public void showMultiSelectModeFooterButton()
    {
        footerMultiModeButtonPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPriceSummary()
    {
        AndroidHelper.showView(cartPriceSummaryLayout);
    }

    @Override
    public void updateBadge()
    {
        updateBottomBarCartBadge();
    }

    @Override
    public void updateBuyButton(CharSequence newTitle)
    {
        buyButton.setText(newTitle);
    }

    private void updateCartList(LocalCart localCart)
    {
        if (cartListAdapter != null)
        {
            cartListAdapter.updateDataSet(localCart, false);
        }
    }

    /**
     * Rewards are shown as a deduction: a value of "2.00" is displayed as "-2.00".
     */
    @Override
    public void updateRewards(String rewards)
    {
        // Prepend '-' to rewards value.
        cartRewardsTextView.setText("-" + rewards);
    }

    @Override
    public void updateSubtotal(String subtotal)
    {
        cartSubtotalTextView.setText(subtotal);
    }

    @Override
    public void updateTotal(String total)
    {
        cartTotalTextView.setText(total);
    }

    @Override
    public void showDialog(List<LocalCartItem> invalidItems)
    {
        // The message lists one line per invalid ticket, from formatTickets, then a newline and
        // the explanation that those tickets are removed automatically.
        String content = StringUtil.formatStr("%s\n%s", formatTickets(invalidItems), getString(R.string.invalid_tickets_auto_removal_content));

        // The alert cannot be cancelled, and its confirm action is empty, so closing it does
        // nothing more.
        ErrorAndAlertDialogs.showAlertAndThenNotCancelable(
                getContext(), getString(R.string.invalid_tickets_auto_removal_title), content, () -> {});
    }

    @Override
    public void showTopUp(BigDecimal amount)
    {
        LottoPurchaseHelper.getInstance().startTopUp(getContext(), amount);
    }

    /**
     * Fills in the limit message, then slides the error container into view: it copies the
     * layout's current constraints, drops the container's bottom anchor, pins its top to the
     * parent's top, and ChangeBounds animates the move when the new constraints are applied.
     */
    @Override
    public void showCartItemLimit(int limit, String productName)
    {
        errorMessageTitle.setText(getString(R.string.cart_product_limit_error_title, productName));
        errorMessageBody.setText(getString(R.string.cart_product_limit_error_message, limit, productName));
        ConstraintSet set = new ConstraintSet();
        set.clone(cartLayout);
        set.clear(errorMessageContainer.getId(), ConstraintSet.BOTTOM);
        set.connect(errorMessageContainer.getId(), ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.TOP);
        ChangeBounds transition = new ChangeBounds();
        TransitionManager.beginDelayedTransition(cartLayout, transition);
        set.applyTo(cartLayout);
    }

    /**
     * Hide cart product limit error view
     */
    @Override
    public void hideCartItemLimit()
    {
        // Does the reverse of showCartItemLimit: it drops the top anchor and pins the container's
        // bottom to the parent's top, so the container sits just above the visible area, with the
        // same animation.
        ConstraintSet set = new ConstraintSet();
        set.clone(cartLayout);
        set.clear(errorMessageContainer.getId(), ConstraintSet.TOP);
        set.connect(errorMessageContainer.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        ChangeBounds transition = new ChangeBounds();
        TransitionManager.beginDelayedTransition(cartLayout, transition);
        set.applyTo(cartLayout);
    }

    /**
     * An empty list gives an empty string, so the dialog message then starts with a bare newline.
     */
    private String formatTickets(List<LocalCartItem> invalidItems)
    {
        StringBuilder formattedTicketNumbers = new StringBuilder();

        for (LocalCartItem item : invalidItems)
        {
            // Each item adds one line built from the line template and the item's draw number.
            formattedTicketNumbers.append(StringUtil.formatStr(getString(R.string.invalid_tickets_auto_removal_ticket_line),
                                                                item.draw.drawNumber));
        }

        return formattedTicketNumbers.toString();
    }

    /**
     * A white back button and title, to stand out on the purple bar that getTopBarColor returns.
     */
    @Override
    public int getTopBarBackBtnAndTitleColor()
    {
        return R.color.WHITE;
    }

    @Override
    public int getTopBarColor()
    {
        return R.color.perfect_purple;
    }
}
