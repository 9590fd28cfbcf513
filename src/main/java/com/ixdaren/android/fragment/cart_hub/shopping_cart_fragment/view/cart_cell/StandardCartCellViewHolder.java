/*
 * Row view holder for a standard cart entry, built on StandardTicketViewHolder. It adds
 * swipe-to-delete, an edit mode with a slide-in selection checkbox, a reward badge and
 * tap-to-view-numbers. doBindView runs the base binding and then sets up the chevron, the ticket
 * tap, edit mode and the reward badge, in that order, from the bound LocalCartItem. The item's
 * flags (inEditMode, isCheckBoxExpanded, isSelected and cartTicketViewModel.isSwipeOpen) are
 * shared state. Handlers and animation callbacks write them back, so a later rebind of the same
 * item restores the same look. Clicks are reported to the adapter's OnSwipeClickListener and
 * OnCartCellClickListener.
 */
package com.ixdaren.android.fragment.cart_hub.shopping_cart_fragment.view.cart_cell;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixdaren.android.activity.ViewNumberActivity;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.fragment.activity_signleton_fragment.view_number_fragment.view.ViewNumberFragmentViewModel;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.BaseCartHeaderCell;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.BaseCartListAdapter;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.StandardTicketViewHolder;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.view.SwipeRevealLayout;
import com.syretra.android.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

final class StandardCartCellViewHolder extends StandardTicketViewHolder {

    private static final int ANIMATION_DURATION_MS = 100;
    /**
     * Width reserved for the checkbox; the card is shifted right by this many dp to reveal it.
     */
    private static final int CHECK_BOX_WIDTH_DP = 60;
    private final BaseCartListAdapter.OnSwipeClickListener swipeClickListener;
    private final BaseCartListAdapter.OnCartCellClickListener cartCellClickListener;
    private LinearLayout deleteLayout;
    private FrameLayout ticketLayout;
    private SwipeRevealLayout swipeRevealLayout;
    private RelativeLayout checkBoxLayout;
    private View selectedImage;
    private View unselectedImage;
    private View cardView;

    StandardCartCellViewHolder(View itemView, FlexibleAdapter adapter, BaseCartListAdapter.OnSwipeClickListener swipeClickListener, BaseCartListAdapter.OnCartCellClickListener cartCellClickListener) {
        super(itemView, adapter);
        this.swipeClickListener = swipeClickListener;
        this.cartCellClickListener = cartCellClickListener;
        // The delete and checkbox views get click listeners here, so both ids must exist in the
        // inflated layout.
        deleteLayout = (LinearLayout) itemView.findViewById(R.id.layout_delete);
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDeleteLayout();
            }
        });
        ticketLayout = (FrameLayout) itemView.findViewById(R.id.swipe_main_layout);
        swipeRevealLayout = (SwipeRevealLayout) itemView.findViewById(R.id.swipe_reveal_layout);
        checkBoxLayout = (RelativeLayout) itemView.findViewById(R.id.cart_item_tick_delete);
        unselectedImage = itemView.findViewById(R.id.cart_item_tick_deselected);
        selectedImage = itemView.findViewById(R.id.cart_item_tick_selected);
        cardView = itemView.findViewById(R.id.card_cart_item);

        checkBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCheckBox();
            }
        });
    }

    private ViewNumberFragmentViewModel buildViewTicketViewModel(LocalCartItem localCartItem) {
        ViewNumberFragmentViewModel viewModel = new ViewNumberFragmentViewModel();
        viewModel.productName = localCartItem.cartTicketViewModel.productInfo;
        viewModel.productId = localCartItem.draw.productId;
        // Only the first bet's games are passed on; when lotteriesBet is not a valid list by
        // JavaUtil's test, games stays unset.
        if (JavaUtil.isValidList(localCartItem.lotteriesBet)) {
            viewModel.games = localCartItem.lotteriesBet.get(0).games;
        }
        return viewModel;
    }

    private void configArrowImage(LocalCartItem data) {
        if (arrowImage != null) {
            arrowImage.setVisibility(StandardCartCell.ViewModel.getChevronVisibility(data));
        }
    }

    /**
     * In edit mode the delete panel is collapsed and the checkbox is revealed. If the item already
     * recorded an expanded checkbox, the card is snapped into place with no animation so a rebind
     * does not replay the slide; otherwise the card slides in. Leaving edit mode reinstalls the
     * swipe listener, restores the delete width and slides the card back.
     */
    private void configEditMode(LocalCartItem data) {
        if (data.inEditMode) {
            disableSwipeDelete();
            if (data.isCheckBoxExpanded) {
                // Moves the card only if it sits left of the checkbox edge; a card already at or
                // past 60 dp is left where it is.
                if (cardView.getX() < AndroidHelper.dpToPx(CHECK_BOX_WIDTH_DP)) {
                    cardView.setX(AndroidHelper.dpToPx(CHECK_BOX_WIDTH_DP));
                }
            } else {
                slideToShowCheckBox(data);
            }
            updateCheckboxStatus();
        } else {
            configSwipeLayout(data);
            enableSwipeDelete();
            slideToHideCheckBox();
        }
    }

    private void configRewardLayout(LocalCartItem data) {
        if (rewardContainer != null) {
            // Text, text colour and a tint over the background drawable come from the view model,
            // keyed by product id; with no discount the badge is removed from the layout.
            if (data.cartTicketViewModel.getDiscountVisibility()) {
                SpannableString rewardTextStr = data.cartTicketViewModel.getRewardText();
                rewardTitle.setText(rewardTextStr);
                rewardTitle.setTextColor(data.cartTicketViewModel.getRewardTextColour(data.draw.productId));
                // SRC_ATOP tints only the drawable's painted pixels, so the background keeps its
                // shape and takes the product colour.
                rewardContainer.getBackground().setColorFilter(data.cartTicketViewModel.getRewardBackgroundColour(data.draw.productId), PorterDuff.Mode.SRC_ATOP);
                rewardContainer.setVisibility(View.VISIBLE);
            } else {
                rewardContainer.setVisibility(View.GONE);
            }
        }
    }

    private void configSwipeLayout(final LocalCartItem data) {
        if (swipeRevealLayout != null) {
            // The listener captures this bind's item, so opening or closing the row records the
            // state on that item; each rebind installs a fresh listener for the new item.
            swipeRevealLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
                @Override
                public void onClosed(SwipeRevealLayout view) {
                    data.cartTicketViewModel.isSwipeOpen = false;
                }

                @Override
                public void onOpened(SwipeRevealLayout view) {
                    data.cartTicketViewModel.isSwipeOpen = true;
                }

                @Override
                public void onSlide(SwipeRevealLayout view, float slideOffset) {
                }
            });
            // Restores the recorded swipe state on every bind, so a recycled row does not keep
            // another item's open state.
            if (data.cartTicketViewModel.isSwipeOpen) {
                swipeRevealLayout.open(true);
            } else {
                swipeRevealLayout.close(true);
            }
        }
    }

    private void configTicketLayout(final LocalCartItem data) {
        if (ticketLayout != null) {
            ticketLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickOnTicket(v, data);
                }
            });
        }
    }

    private void disableSwipeDelete() {
        // Collapsing the delete panel to zero width leaves nothing to reveal by swiping.
        deleteLayout.getLayoutParams().width = AndroidHelper.dpToPx(0);
        deleteLayout.requestLayout();
    }

    @Override
    public void doBindView(LocalCartItem data, BaseCartHeaderCell header) {
        super.doBindView(data, header);
        configArrowImage(data);
        configTicketLayout(data);
        configEditMode(data);
        configRewardLayout(data);
    }

    private void enableSwipeDelete() {
        // Gives the delete panel its 80 dp width again, so a swipe can reveal it.
        deleteLayout.getLayoutParams().width = AndroidHelper.dpToPx(80);
        deleteLayout.requestLayout();
    }

    /**
     * isCheckBoxExpanded is set only when the slide ends, so a rebind during the 100 ms animation
     * still sees false and starts the slide again.
     */
    private void slideToShowCheckBox(final LocalCartItem cartItem) {
        cardView
                .animate()
                .translationX(AndroidHelper.dpToPx(CHECK_BOX_WIDTH_DP))
                .setDuration(ANIMATION_DURATION_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cartItem.isCheckBoxExpanded = true;
                    }
                });
    }

    /**
     * Slides the card back to zero translation and marks the checkbox collapsed when done, acting
     * on the inherited cartItem rather than on a parameter.
     */
    private void slideToHideCheckBox() {
        cardView
                .animate()
                .translationX(AndroidHelper.dpToPx(0))
                .setDuration(ANIMATION_DURATION_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cartItem.isCheckBoxExpanded = false;
                    }
                });
    }

    /**
     * Toggles selection, reports the new value, switches edit mode on and redraws the tick.
     * cartCellClickListener is called with no null check, so a holder created without one must not
     * receive checkbox clicks.
     */
    private void onClickCheckBox() {
        cartItem.isSelected = !cartItem.isSelected;
        cartCellClickListener.onCheckBoxClick(cartItem.isSelected);
        cartItem.inEditMode = true;
        updateCheckboxStatus();
    }

    private void onClickDeleteLayout() {
        if (swipeClickListener != null) {
            swipeClickListener.onDeleteClick(cartItem);
        }
    }

    /**
     * Order matters. In edit mode a tap first toggles the checkbox. An open swipe row is then
     * closed and marked closed instead of navigating. Only outside edit mode, with the row closed
     * and an entry that has chosen numbers, does the tap open ViewNumberActivity; for example,
     * tapping a closed quick pick row does nothing.
     */
    private void onClickOnTicket(View v, LocalCartItem data) {
        if (cartItem.inEditMode) {
            onClickCheckBox();
        }
        if (swipeRevealLayout != null && swipeRevealLayout.isOpened()) {
            swipeRevealLayout.close(true);
            data.cartTicketViewModel.isSwipeOpen = false;
        } else if (!cartItem.inEditMode && StandardCartCell.ViewModel.hasTickView(data)) {
            Intent intent = new Intent(v.getContext(), ViewNumberActivity.class);
            // ViewNumberActivity must read the view model back under this same key, and the object
            // must be Serializable or Parcelable for putExtra to accept it.
            intent.putExtra("view_number_data_key", buildViewTicketViewModel(cartItem));
            v.getContext().startActivity(intent);
        }
    }

    /**
     * Exactly one of the two tick images is visible after this call.
     */
    private void updateCheckboxStatus() {
        if (cartItem.isSelected) {
            selectCell();
        } else {
            unSelectCell();
        }
    }

    public void selectCell() {
        selectedImage.setVisibility(View.VISIBLE);
        unselectedImage.setVisibility(View.GONE);
    }

    public void unSelectCell() {
        unselectedImage.setVisibility(View.VISIBLE);
        selectedImage.setVisibility(View.GONE);
    }

    /**
     * Animates a view's layout width in a straight line from startWidth to endWidth. setParams
     * must be called before the animation starts; otherwise both fields are 0 and the width stays
     * 0.
     */
    public class CheckBoxAnimation extends Animation {
        private View view;
        private int startWidth;
        private int deltaWidth;

        public CheckBoxAnimation(View view, long durationMillis) {
            this.view = view;
            this.setDuration(durationMillis);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            final ViewGroup.LayoutParams lp = view.getLayoutParams();
            // With setParams(0, 60) and interpolatedTime 0.5, the width is 0 + 60 * 0.5 = 30 px,
            // and requestLayout makes that width apply on this frame.
            lp.width = (int) (startWidth + deltaWidth * interpolatedTime);
            view.requestLayout();
        }

        public void setParams(int startWidth, int endWidth) {
            this.startWidth = startWidth;
            deltaWidth = endWidth - this.startWidth;
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
