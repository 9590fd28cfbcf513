/*
 * Shows the signed-in user's linked membership cards in a swipeable pager, with the selected
 * card's status, expiry, number and barcode below it, or an activation view when there is no card
 * to show. The fragment is the passive view of an MVP pair: the presenter built in onAttach
 * decides what to display and calls back into methods such as showCardScreen, populateCardData and
 * populateCardDetailViews. User actions are forwarded to the presenter, including renew, manage,
 * link, menu taps and page swipes. Results from dialogs, the bottom sheet and the scan flow return
 * through onActivityResult and are routed by request code. The pager's page count is the shared
 * size field, and each page asks the presenter for its card by position.
 */
package com.ixdaren.android.fragment.account_hub.membership_account_fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.activity.scan_activities.ScanService;
import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.data.membership.MembershipAccCardViewModel;
import com.ixdaren.android.data.membership.MembershipCardViewModel;
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment;
import com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.presenter.RenewMembershipCardPresenter;
import com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.view.RenewMembershipCardDialogFragment;
import com.ixdaren.android.fragment.account_hub.membership_account_fragment.AccountMembershipMVP;
import com.ixdaren.android.fragment.account_hub.membership_account_fragment.presenter.AccountMembershipPresenter;
import com.ixdaren.android.fragment.membership_fragments.BaseMembershipCardMVP;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.services.membership.LocalMembershipCardService;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.view.BarCodeImage;
import com.ixdaren.android.view.activate_membership.ActivateMembershipView;
import com.ixdaren.android.view.bottom_action_cell.BottomActionCellViewModel;
import com.ixdaren.android.view.bottom_action_cell.BottomCellActionFragment;
import com.ixdaren.android.view.gradients.Gradient2;
import com.ixdaren.android.view.thelott_confirmation_dialog.ConfirmationDialogViewModel;
import com.ixdaren.android.view.thelott_confirmation_dialog.TheLottConfirmationDialog;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.syretra.android.BaseActivity;
import com.syretra.android.LogoutThread;
import com.syretra.android.R;

import java.util.List;

public class AccountMembershipFragment extends IxdarenAccountFragment implements
        AccountMembershipMVP.RequiredViewOps,
        ActivateMembershipView.IActivateMembershipViewParent {

    /**
     * Plain factory with no arguments; all card data arrives later from the presenter.
     */
    public static AccountMembershipFragment newInstance() {
        return new AccountMembershipFragment();
    }

    // region Variables ---------------------------------------------------------------------------

    private LinearLayout layout, showCardLayout;
    /**
     * Shown or hidden per card by populateBtn; clicks go to presenter.onClickRenewButton.
     */
    private Button btn_renew;
    private TextView status_text, expiry_date,
            txt_card_number, lb_card_number;

    /**
     * Its current item is the card index passed to the presenter for manage, cancel and nickname
     * actions.
     */
    private ViewPager viewPager;
    private SlidePagerAdapter pagerAdapter;
    /**
     * Page count read by SlidePagerAdapter.getCount; only populateCardData sets it, so the pager
     * shows no pages until the presenter first reports cards.
     */
    private int size;

    private BarCodeImage image_barcode;
    private ActivateMembershipView activateMembershipView;
    /**
     * Kept so onActivityResult can hand scan results back to it; stays null until
     * navigateToScanScreen runs.
     */
    private ScanService scanService;
    /**
     * Null until the options menu is inflated; showLinkMembershipMenu drops its request while it
     * is null.
     */
    private MenuItem menuItem;

    /**
     * Request codes are compared in independent if blocks in onActivityResult, so each must differ
     * from the others and from the scan and renew codes, or one result would run several branches.
     */
    private static final int MEMBERSHIP_CARD_MANAGE_REQUEST_CODE = 6853;

    private static final int ACCOUNT_CONFLICT_DIALOG_REQUEST_CODE = 469753;

    /**
     * Created in onAttach, which runs before onCreate and onViewCreated, so every later callback
     * can use it.
     */
    private AccountMembershipMVP.PresenterOps presenter;

    // endregion Variables

    // region Override Functions ------------------------------------------------------------------

    @Override
    public String getClassNameTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        return inflater.inflate(R.layout.membership_account_layout, parent, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built here so it exists before onViewCreated calls presenter.onCreate; it is given the
        // local card service and the shared-preferences wrapper.
        presenter = new AccountMembershipPresenter(this, LocalMembershipCardService.getInstance(SharedPreferenceWrapper.getInstance()),  SharedPreferenceWrapper.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is never called and menuItem stays null.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activateMembershipView = view.findViewById(R.id.membership_loggedin_no_card_layout);
        // Registers this fragment as the view's parent, so the activation view can call back into
        // the methods this fragment implements for that interface, such as navigateToScanScreen.
        activateMembershipView.init(this);

        showCardLayout = view.findViewById(R.id.layout_show_card);
        status_text = view.findViewById(R.id.status_text);
        layout = view.findViewById(R.id.expiry_layout);
        expiry_date = view.findViewById(R.id.expiry_text);
        image_barcode= view.findViewById(R.id.image_barcode);
        txt_card_number = view.findViewById(R.id.txt_card_number);
        lb_card_number = view.findViewById(R.id.txt_card_number_label);
        btn_renew = view.findViewById(R.id.btn_renew);

        // The listener is installed through the instrumentation wrapper, so the click still
        // forwards to the presenter and is also recorded.
        InstrumentationCallbacks.setOnClickListenerCalled(btn_renew, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onClickRenewButton();
            }
        });

        ImageView image_arrow = view.findViewById(R.id.image_arrow);
        // The arrow drawable is tinted white before it is set on the image.
        Drawable arrowDrawable = Syretra.getAndroidHelper().getDrawable(R.drawable.upwords_triangle);
        AndroidHelper.setColorFilter(arrowDrawable, Color.WHITE);
        image_arrow.setImageDrawable(arrowDrawable);

        // The adapter must exist before presenter.onCreate below, because populateCardData calls
        // pagerAdapter.notifyDataSetChanged without a null check.
        initViewPager(view);
        initLayoutBackground(view);
        initTroubleScanning(view);
        initManageCardLayout(view);
        initLinkAnotherCard(view);

        // Called last, after every view is bound, so the presenter's first callbacks find their
        // views in place.
        presenter.onCreate();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.acc_membership_menu, menu);
        // The item is captured before presenter.onCreateOptionsMenu, so that call's
        // showLinkMembershipMenu reaches a real item.
        menuItem = menu.findItem(R.id.link_membership_menu);
        presenter.onCreateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the link item is handled here; the return value still comes from super for every
        // item.
        if (item.getItemId() == R.id.link_membership_menu) {
            presenter.onLinkMembershipCardSelect();
        }

        return super.onOptionsItemSelected(item);
    }

    // endregion Override Functions

    // region ActivateMembershipCardViewParent implementation -------------------------------------

    @Override
    public void navigateToScanScreen(ScanService.EntryType entryType) {
        // Skipped when the fragment is detached, since the scan service gets this fragment through
        // getFragment.
        if(this.isAdded()) {
            // A new service replaces any earlier one, so onActivityResult always routes to the
            // latest scan. Only a manually entered number is forwarded, to presenter.tryLinkCard.
            scanService = new ScanService(entryType, new ScanService.ScanServiceListener() {
                @Override
                public Fragment getFragment() {
                    return AccountMembershipFragment.this;
                }

                @Override
                public void onScanSuccess(String membershipNumber) {}

                @Override
                public void onManualSuccess(String manualNumber) {
                    presenter.tryLinkCard(manualNumber);
                }

                @Override
                public void onScanManualSuccess(String membershipNumber, String manualNumber) {}
            });

            scanService.execute();
        }
    }

    // endregion ActivateMembershipCardViewParent implementation

    @Override
    public void handleCardConflicts(String title, String description, List<ConfirmationDialogViewModel> actions) {
        // The user's choice comes back under ACCOUNT_CONFLICT_DIALOG_REQUEST_CODE as the
        // "DialogActionSelection" extra.
        TheLottConfirmationDialog dialog = TheLottConfirmationDialog.newInstance(title, description, actions);
        showDialogFragmentForResult(this, dialog, ACCOUNT_CONFLICT_DIALOG_REQUEST_CODE);
    }

    @Override
    public void handleLogout() {
        (new LogoutThread(getActivity(), true)).execute();
    }

    @Override
    public void handleMutiLinkFail(final List<String> failedCardsList) {
        // The presenter builds the text from the failed numbers. The alert can't be cancelled, so
        // its button is the only way out, and that button removes the failed cards.
        final String message = this.presenter.buildConflictDialogMessage(failedCardsList);
        ErrorAndAlertDialogs.showAlertNotCancelableAndThen(getActivity(),
                getString(R.string.conflict_dialog_title),
                message,
                new BaseActivity.AndThen() {
                    @Override
                    public void doThis() {
                        presenter.removeCards(failedCardsList);
                    }
                });
    }

    // region Activity Result Implementation Functions --------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored. The request-code checks below are separate
        // ifs, not else-if, so each one is tested in turn.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MEMBERSHIP_CARD_MANAGE_REQUEST_CODE) {
                onActivityResultForManagingCard(data);
            }

            // scanService is null unless a scan was started; the service decides from its own
            // codes whether the result is its own.
            if (scanService != null && scanService.isScanServiceRequestCode(requestCode)) {
                scanService.onActivityResult(requestCode, resultCode, data);
            }

            if (requestCode == ACCOUNT_CONFLICT_DIALOG_REQUEST_CODE) {
                // The chosen action label is passed through as is; the presenter maps it to an
                // action.
                presenter.onConflictActionSelected(data.getStringExtra("DialogActionSelection"));
            }

            // Result of the renew membership card dialog
            if (requestCode == ActivateMembershipView.RENEW_MEMBERSHIP_REQUEST_CODE) {
                // After the renew dialog, the balance is refreshed first. Any replace-card
                // response is then handed to the presenter, and presenter.onCreate finally reloads
                // the card screen.
                refreshBalance();

                if (null != data) {
                    // The renew dialog may attach its API response under this key; when either the
                    // intent or the extra is absent, the step is skipped.
                    APIResponse response = (APIResponse) data.getSerializableExtra("REPLACE_LOTTERIES_CARD_RESPONSE_KEY");

                    if (null != response) {
                        presenter.handleReplaceCardResponse(response);
                    }
                }

                presenter.onCreate();
            }
        }
    }

    private void onActivityResultForManagingCard(Intent data) {

        // The bottom sheet returns the chosen option under this key, and it is matched against the
        // Selection values below.
        String selection = data.getStringExtra("bottom-action-selection");

        // The presenter decides whether to prompt, and may call showNicknameDialog.
        if (MembershipAccCardViewModel.Selection.NICKNAME.is(selection)) {
            presenter.onClickNicknameAction();
        }
        else if (MembershipAccCardViewModel.Selection.CANCEL.is(selection)) {
            // Cancelling asks for confirmation first. The card index is read when the user
            // confirms, not when the sheet was opened, so it targets whichever page is showing
            // then.
            ErrorAndAlertDialogs.askForConfirmationAndThen(getActivity(),
                    getString(R.string.cancel_card_title),
                    getString(R.string.cancel_card_message),
                    getString(R.string.dismiss),
                    getString(R.string.confirm),
                    new BaseActivity.AndThen() {
                        @Override
                        public void doThis() {
                            if (viewPager != null) {
                                presenter.cancelCard(viewPager.getCurrentItem());
                            }
                        }
                    }, true);
        }
    }
    // endregion Activity Result Implementation Functions

    @Override
    public void showNicknameDialog() {
        // The dialog is created from a layout resource; its input field is looked up only when a
        // button is clicked, after show has inflated it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(R.layout.prompt_nick_name);
        final AlertDialog prompt = builder.create();

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // OK passes the typed text and the current page index to the presenter; any other
                // button just cancels the dialog.
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    EditText editText = prompt.findViewById(R.id.prompt_input);
                    if (editText != null) {
                        presenter.handleOnSubmitNickName(editText.getText().toString(), viewPager.getCurrentItem());
                    }
                } else {
                    dialog.cancel();
                }
            }
        };

        // Not cancelable, so back presses and outside taps do nothing; only the two buttons close
        // it.
        prompt.setCancelable(false);
        prompt.setButton(DialogInterface.BUTTON_POSITIVE, "OK", dialogClickListener);
        prompt.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", dialogClickListener);

        // Asks for the soft keyboard to be visible as soon as the prompt opens.
        prompt.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        prompt.show();
    }

    @Override
    public void showEmptyCardScreen() {
        // The activation view and the card layout are alternatives; exactly one is visible after
        // either method runs, provided both views are bound.
        if (activateMembershipView != null && showCardLayout != null) {
            activateMembershipView.setVisibility(View.VISIBLE);
            showCardLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCardScreen() {
        if (activateMembershipView != null && showCardLayout != null) {
            activateMembershipView.setVisibility(View.GONE);
            showCardLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void populateCardData(int pagerSize) {
        // Set size before notifying, because notifyDataSetChanged reads getCount. For example,
        // pagerSize 3 gives pages 0 to 2, and getItem asks the presenter for each card by
        // position.
        this.size = pagerSize;
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void launchBottomActionSheet(List<BottomActionCellViewModel> options) {
        // The sheet opens only while attached and when the options pass JavaUtil.isValidList. Its
        // choice returns under MEMBERSHIP_CARD_MANAGE_REQUEST_CODE to
        // onActivityResultForManagingCard.
        if (this.isAdded() && JavaUtil.isValidList(options)) {
            BottomCellActionFragment dialog = BottomCellActionFragment.newInstance(options);
            showDialogFragmentForResult(this, dialog, MEMBERSHIP_CARD_MANAGE_REQUEST_CODE);
        }
    }

    @Override
    public void showLinkMembershipMenu(boolean show) {
        // Calls made before the menu is created are dropped; the presenter calls it again from
        // onCreateOptionsMenu.
        if (menuItem != null) {
            menuItem.setVisible(show);
        }
    }

    private void initManageCardLayout(View view) {
        RelativeLayout manageCardLayout = view.findViewById(R.id.manage_card_layout);
        // Passes the index of the card showing now, which the presenter uses to choose the
        // bottom-sheet options.
        InstrumentationCallbacks.setOnClickListenerCalled(manageCardLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPager != null) {
                    presenter.onManageCardClicked(viewPager.getCurrentItem());
                }
            }
        });
    }

    @Override
    public void populateCardDetailViews(MembershipAccCardViewModel currentCardViewModel) {
        // Fills every detail view from one card model; each populate method checks its own view
        // for null.
        populateBtn(currentCardViewModel);
        populateCardNumber(currentCardViewModel);
        populateStatus(currentCardViewModel);
        populateExpiryDate(currentCardViewModel);
        populateBarCode(currentCardViewModel);
    }

    @Override
    public void selectPage(int position) {
        // ViewPager notifies page-change listeners when the item changes, so a new position also
        // reaches presenter.onPageSelected.
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void navigateToRenewMembershipCardDialog(Long membershipId) {
        // Opens the renew dialog in renewal mode for this membership id. Its result returns under
        // RENEW_MEMBERSHIP_REQUEST_CODE, which leads to the refresh path in onActivityResult.
        RenewMembershipCardDialogFragment dialog = RenewMembershipCardDialogFragment.newInstance(membershipId, RenewMembershipCardPresenter.MembershipActionType.Renewal);
        showDialogFragmentForResult(this, dialog, ActivateMembershipView.RENEW_MEMBERSHIP_REQUEST_CODE, RenewMembershipCardDialogFragment.class.getSimpleName());

    }

    @Override
    public void navigateBack(){
        // Navigation is delegated to the base class's handler-posted back step.
        backViaHandlerPost();
    }

    // region Initialisation Functions ------------------------------------------------------------

    private void populateBtn(MembershipAccCardViewModel model) {
        if (btn_renew != null) {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // between cards.
            btn_renew.setVisibility(model.showRenewBtn() ? View.VISIBLE : View.INVISIBLE);
            // btnColor supplies a drawable resource id, used as the button background.
            btn_renew.setBackgroundResource(model.btnColor());
        }
    }

    private void populateStatus(MembershipCardViewModel model) {
        if (status_text != null) {
            // Visibility is set first. The text and colour change only when a status exists, so a
            // null status leaves the previous card's text in place.
            status_text.setVisibility(model.isStatusVisible() ? View.VISIBLE : View.INVISIBLE);
            MembershipCardViewModel.CardStatus cardStatus = model.getCardStatus();

            if (cardStatus != null) {
                status_text.setText(cardStatus.value);
                status_text.setTextColor(Syretra.getAndroidHelper().getColor(cardStatus.color));
            }
        }
    }

    private void populateExpiryDate(MembershipCardViewModel model) {
        if (layout != null && expiry_date != null) {
            // Both the row and the text are toggled, and the date text is set even when hidden.
            layout.setVisibility(model.isExpiryDateVisible() ? View.VISIBLE : View.INVISIBLE);
            expiry_date.setVisibility(model.isExpiryDateVisible() ? View.VISIBLE : View.INVISIBLE);
            expiry_date.setText(model.getExpiryDate());
        }
    }

    private void populateBarCode(MembershipCardViewModel model) {
        if (image_barcode != null) {
            // A hidden barcode is replaced with a plain white fill, so the previous card's barcode
            // does not stay on screen.
            if (model.isBarCodeVisible()) {
                image_barcode.setImageFromBarCode(model.barCodeNumber());
            } else {
                image_barcode.setImageDrawable(new ColorDrawable(Color.WHITE));
            }
        }
    }

    private void populateCardNumber(MembershipCardViewModel model) {
        if (txt_card_number != null) {
            // The number is cleared when hidden and the label follows the same flag, so both
            // appear together or not at all.
            txt_card_number.setText(model.isFmtNumberVisible() ? model.getDisplayFmtNumber() : "");
            txt_card_number.setVisibility(model.isFmtNumberVisible() ? View.VISIBLE : View.INVISIBLE);
        }

        if (lb_card_number != null) {
            lb_card_number.setVisibility(model.isFmtNumberVisible() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void initViewPager(View view) {
        // Uses the child fragment manager because the page fragments live inside this fragment.
        pagerAdapter = new SlidePagerAdapter(getChildFragmentManager());

        viewPager = view.findViewById(R.id.card_display_viewpager);
        // clipToPadding off with 60dp side padding lets neighbouring cards show at the edges of
        // the centred one.
        viewPager.setClipToPadding(false);
        viewPager.setPadding(AndroidHelper.dpToPx(60), 0, AndroidHelper.dpToPx(60), 0);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Swipes go to the presenter, which can then call populateCardDetailViews for the
                // new card.
                presenter.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    private void initLayoutBackground(View view) {
        RelativeLayout swipe_layout = view.findViewById(R.id.swipe_layout);
        if (swipe_layout != null) {
            // The swipe area gets the gradient drawable as its background.
            Gradient2 gradient = new Gradient2();
            AndroidHelper.setBackgroundFromDrawable(swipe_layout, gradient);
        }
    }

    private void initTroubleScanning(View view) {
        LinearLayout layout_trouble_scanning = view.findViewById(R.id.layout_trouble_scanning);

        if (layout_trouble_scanning != null) {
            InstrumentationCallbacks.setOnClickListenerCalled(layout_trouble_scanning, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    private void initLinkAnotherCard(View view) {
        // This text link goes down the same presenter path as the options-menu link item.
        TextView linkAnotherCardText = view.findViewById(R.id.link_a_card_text);
        InstrumentationCallbacks.setOnClickListenerCalled(linkAnotherCardText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onLinkMembershipCardSelect();
            }
        });
    }

    // endregion Initialisation Functions

    // region Private Classes ---------------------------------------------------------------------

    private class SlidePagerAdapter extends FragmentStatePagerAdapter {
        SlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The presenter supplies the card model for this position; only its nickname is passed
            // to the page fragment.
            MembershipCardModel model =  presenter.onPageDisplayed(position);
            String nickname = model.getNickName();
            return  DisplayCardImageFragment.newInstance(nickname);
        }

        @Override
        public int getCount() {
            // Mirrors the size field, so it is 0 until populateCardData runs.
            return size;
        }

        // This makes sure view gets refreshed when dataset changes.
        @Override
        public int getItemPosition(Object object) {
            // Every page is treated as changed, so each notify recreates all pages. This is how a
            // renamed card's nickname reaches the page.
            return POSITION_NONE;
        }
    }

    // endregion Private Classes

    // region Overriding Base fragment Loading Functions ------------------------------------------

    @Override
    public void showLoading() {
        // Shows the base fragment's loading indicator in MASK mode.
        super.handleShowLoading(IxdarenFragment.LoadingMode.MASK);
    }

    @Override
    public void hideLoading() {
        super.handleHideLoading();
    }

    @Override
    public void showRetry() {
        super.handleShowRetry();
    }

    @Override
    public void hideRetry() {
        super.handleHideRetry();
    }

    // endregion Overriding Base fragment Loading Functions

    @Override
    public BaseMembershipCardMVP.BasePresenterOps getPresenter() {
        // Exposes the same presenter under the base membership presenter type.
        return presenter;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public String getTitle() {
        // Fixed title string, shown as given.
        return "Membership";
    }
}
