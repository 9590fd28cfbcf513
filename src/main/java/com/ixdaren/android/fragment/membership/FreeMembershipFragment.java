/*
 * Shows a slider of membership cards and, depending on a boolean argument, either a row of four
 * buttons (pay in store, in-store prizes, find a store, view entries) or a collapsible "trouble
 * scanning" panel holding the selected card's number. Acts as the view side of a presenter pair:
 * taps from the slider, buttons, bottom sheet and dialogs are forwarded to the presenter, which
 * calls back into the view methods here to fill cards, show prompts and alerts, or navigate. Each
 * navigation first plays out-animations on the button row and slider, then queues the actual
 * navigation as a second change with a 200 argument. The activeButton field remembers which
 * login-gated journey was under way, so resumePayInStoreIfNeeded can continue it after a login
 * activity returns.
 */
package com.ixdaren.android.fragment.membership;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.analytics.AnalyticsUtilKtKt;
import com.ixdaren.android.activity.RetailLocatorActivity;
import com.ixdaren.android.activity.scan_activities.NumberInputActivity;
import com.ixdaren.android.data.analytics.pay_in_store_actions.AnalyticsPayInStoreAction;
import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.fragment.membership.payinstore.PayInStoreNavigationEvent;
import com.ixdaren.android.services.membership.MemberCardOption;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LogUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.ixdaren.android.view.SingleChoiceDialogFragment;
import com.ixdaren.android.view.bottom_action_cell.BottomActionCellViewModel;
import com.ixdaren.android.view.bottom_action_cell.BottomCellActionFragment;
import com.ixdaren.android.view.buttons.digital_membership.FindStoreButton;
import com.ixdaren.android.view.buttons.digital_membership.LoginCheckButton;
import com.ixdaren.android.view.buttons.digital_membership.ManageMyPrizesButton;
import com.ixdaren.android.view.buttons.digital_membership.PayInStoreButton;
import com.ixdaren.android.view.buttons.digital_membership.ViewMyEntriesButton;
import com.ixdaren.android.view.membership.slider.CardSliderLinearView;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.syretra.android.BaseActivity;
import com.syretra.android.LogoutThread;
import com.syretra.android.R;
import com.syretra.android.common.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class FreeMembershipFragment extends AbstractFreeMembershipFragment implements FreeMembershipMvp.IView {
    /**
     * Returned by getClassNameTag as this fragment's identifying tag.
     */
    public static final String TAG = "MembershipQuickAccessFragment";

    private static final int FREE_MEMBERSHIP_TUTORIAL_DIALOG = 12345;

    /**
     * Set by newInstance through setPresenter. Most methods use this field directly, while
     * getPresenter creates a presenter if the field is still null.
     */
    private FreeMembershipMvp.IPresenter.ForView presenter;

    private PayInStoreButton payInStoreButton;
    private ManageMyPrizesButton manageMyPrizesButton;
    private FindStoreButton findStoreButton;
    private ViewMyEntriesButton viewMyEntriesButton;
    /**
     * Read from the arguments in onCreate; every branch between the button-row mode and the
     * trouble-panel mode checks this flag.
     */
    private boolean payInStoreEnabled = false;
    private ConstraintLayout buttonsLayout;
    /**
     * Names the login-gated journey in progress. The navigation methods reset it to an empty
     * string once their navigation is queued. resumePayInStoreIfNeeded treats any value other than
     * the prizes or entries constants as pay-in-store.
     */
    private String activeButton = LoginCheckButton.PAY_IN_STORE_CONSTANT;
    private ImageButton closeButton;

    private View collapsedArrowIv;
    private View expandedArrowIv;
    private View troubleInfoLayout;
    private View troubleTitleLayout;
    private TextView troubledCardNumberTv;
    private CardSliderLinearView cardSlider;
    private LinearLayout rootLayoutView;
    private CircularProgressDrawable spinner;

    /**
     * collapseTroubleScanPanel attaches this listener to the title layout, so tapping the title of
     * a collapsed panel expands it.
     */
    private View.OnClickListener collapsedArrowOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickCollapsedArrow(v);
        }
    };

    /**
     * expandTroubleScanPanel attaches this listener instead, so the same title tap collapses the
     * panel again.
     */
    private View.OnClickListener expendedArrowOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickExpandedArrow(v);
        }
    };

    /**
     * Routes slider events to the matching handlers below. It is attached in onResume and removed
     * in onPause, so the slider reports nothing while the fragment is paused.
     */
    private CardSliderLinearView.ICallback viewPagerSelectListener = new CardSliderLinearView.ICallback() {
        @Override
        public void onClickAdd() {
            onClickAddCardButton();
        }

        @Override
        public void onOnClickLink() {
            onClickLinkCardButton();
        }

        @Override
        public void onRequestOptionFor(MembershipCardModel model) {
            onClickCogImageFor(model);
        }

        @Override
        public void onUpdateNickTo(MembershipCardModel model, String nickName) {
            onUpdateNickNameTo(model, nickName);
        }

        @Override
        public void onSelectAt(int index) {
            onSelectCardAt(index);
        }
    };

    /**
     * The argument key must match the one initArguments reads. The presenter is created here, so
     * callbacks that use the field directly have a presenter from the start.
     */
    public static FreeMembershipFragment newInstance(boolean isPayInStoreEnabled) {
        FreeMembershipFragment frag = new FreeMembershipFragment();
        Bundle b = new Bundle();
        b.putBoolean("pay-in-store-enabled", isPayInStoreEnabled);
        frag.setArguments(b);
        frag.setPresenter(new FreeMembershipPresenter(frag));
        return frag;
    }

    private void onUpdateNickNameTo(MembershipCardModel model, String nickName) {
        presenter.onUpdateNickNameTo(model, nickName);
    }

    /**
     * Hides the info section, swaps the arrow icons and rebinds the title tap to expand, keeping
     * the arrow and the listener consistent with the panel state.
     */
    @Override
    public void collapseTroubleScanPanel() {
        AndroidHelper.hideView(troubleInfoLayout);
        AndroidHelper.dismissView(expandedArrowIv);
        AndroidHelper.showView(collapsedArrowIv);
        AndroidHelper.setListener(troubleTitleLayout, collapsedArrowOnClickListener);
    }

    /**
     * Mirrors collapseTroubleScanPanel: it shows the info section, shows the expanded arrow and
     * rebinds the title tap to collapse.
     */
    @Override
    public void expandTroubleScanPanel() {
        AndroidHelper.showView(troubleInfoLayout);
        AndroidHelper.dismissView(collapsedArrowIv);
        AndroidHelper.showView(expandedArrowIv);
        AndroidHelper.setListener(troubleTitleLayout, expendedArrowOnClickListener);
    }

    /**
     * Creates a presenter when none was set. onResume calls this before presenter.onResume, so a
     * fragment recreated by the system through its no-argument constructor still gets a presenter
     * there.
     */
    public FreeMembershipMvp.IPresenter.ForView getPresenter() {
        if (presenter == null) presenter = new FreeMembershipPresenter(this);
        return presenter;
    }

    /**
     * In button-row mode only the pay-in-store button is hidden; the other three buttons keep
     * their visibility.
     */
    @Override
    public void hideTroubleScanPanel() {
        if (payInStoreEnabled) {
            AndroidHelper.hideView(payInStoreButton);
        } else {
            AndroidHelper.hideView(troubleInfoLayout);
            AndroidHelper.hideView(troubleTitleLayout);
        }
    }

    private void initListener() {
        cardSlider.setCallback(viewPagerSelectListener);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        initArguments();
    }

    /**
     * With no arguments the flag stays false, so the fragment runs in trouble-panel mode.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        payInStoreEnabled = bundle.getBoolean("pay-in-store-enabled", false);
    }

    /**
     * Looks up all views in both modes, but gives the buttons a host, a signed-in state and
     * callbacks only in button-row mode. The signed-in state is copied from shared preferences at
     * view creation; resumePayInStoreIfNeeded refreshes it later.
     */
    private void initPayInStoreButtonAndTroubleScan(View result) {
        troubleTitleLayout = result.findViewById(R.id.troubleScanningTitleLayout);
        troubleInfoLayout = result.findViewById(R.id.troubleScanningInfoLayout);

        payInStoreButton = (PayInStoreButton) result.findViewById(R.id.payInStoreButton);
        manageMyPrizesButton = (ManageMyPrizesButton) result.findViewById(R.id.inStorePrizesButton);
        findStoreButton = (FindStoreButton) result.findViewById(R.id.findStoreButton);
        viewMyEntriesButton = (ViewMyEntriesButton) result.findViewById(R.id.viewTicketsButton);
        buttonsLayout = (ConstraintLayout) result.findViewById(R.id.layoutButtons);

        if (payInStoreEnabled) {
            payInStoreButton.setHost(this);
            manageMyPrizesButton.setHost(this);
            viewMyEntriesButton.setHost(this);
            payInStoreButton.setAlreadyLoggedIn(getSharedPref().isSignedOn());
            manageMyPrizesButton.setAlreadyLoggedIn(getSharedPref().isSignedOn());
            viewMyEntriesButton.setAlreadyLoggedIn(getSharedPref().isSignedOn());

            // The callbacks must be set before any button tap, because each button reports back
            // only through these interfaces.
            callPayInStoreCallback();
            callInStorePrizesCallback();
            callViewMyEntriesCallback();
            callFindMyStoreCallback();
        }

        troubledCardNumberTv = (TextView) result.findViewById(R.id.troubledCardNumberTextView);
        collapsedArrowIv = result.findViewById(R.id.collapsedArrowImage);
        expandedArrowIv = result.findViewById(R.id.expendedArrowImage);
    }

    /**
     * The find-store tap records an analytics action and opens the retail locator. It does not
     * touch activeButton, because this journey has no login step.
     */
    private void callFindMyStoreCallback() {
        FindStoreButton.IFindStoreButtonAction button = new FindStoreButton.IFindStoreButtonAction() {
            @Override
            public void navigateToRetailLocatorActivity() {
                AnalyticsUtilKtKt.trackActionRF("QuickAccessFindStore");
                openRetailLocatorActivity();
            }
        };

        findStoreButton.setCallback(button);
    }

    /**
     * The entries journey is marked active, and openViewMyTickets then clears the mark again once
     * its navigation is queued.
     */
    private void callViewMyEntriesCallback() {
        ViewMyEntriesButton.IViewEntriesButtonAction button = new ViewMyEntriesButton.IViewEntriesButtonAction() {
            @Override
            public void navigateToViewMyEntries() {
                activeButton = LoginCheckButton.VIEW_MY_ENTRIES_CONSTANT;
                AnalyticsUtilKtKt.trackActionRF("QuickAccessViewEntries");
                openViewMyTickets();
            }
        };
        viewMyEntriesButton.setCallback(button);
    }

    /**
     * Works like the entries callback: activeButton is marked, the analytics action is recorded,
     * and openInStorePrizes clears the mark after queuing.
     */
    private void callInStorePrizesCallback() {
        ManageMyPrizesButton.IInStorePrizesButtonAction button = new ManageMyPrizesButton.IInStorePrizesButtonAction() {
            @Override
            public void navigateToInStorePrizes() {
                activeButton = LoginCheckButton.IN_STORE_PRIZES_CONSTANT;
                AnalyticsUtilKtKt.trackActionRF("QuickAccessManagePrizes");
                openInStorePrizes();
            }
        };

        manageMyPrizesButton.setCallback(button);
    }

    /**
     * The pay-in-store code, with its timestamp and duration, or the error the button receives, is
     * passed straight to the presenter, which decides whether to navigate or report.
     */
    private void callPayInStoreCallback() {
        PayInStoreButton.IPayInStoreButtonAction button = new PayInStoreButton.IPayInStoreButtonAction() {
            @Override
            public void onReceiveLokiCode(String lokiCode, long timestamp, long duration) {
                presenter.onReceivePayInStoreCode(lokiCode, timestamp, duration);
            }

            @Override
            public void onReceiveLokiError(ResponseUtil.TheLottThrowable error) {
                presenter.onReceivePayInStoreError(error);
            }

            @Override
            public void onNoFoundSuchCard() {

            }
        };
        payInStoreButton.setCallback(button);
    }

    /**
     * The out-animations on the button row and the card slider are queued first. The navigation
     * event is queued after them with a 200 argument, so it follows the animation change.
     * activeButton is cleared so that a later resume does not reopen prizes.
     */
    public void openInStorePrizes() {
        enQueueUiChange(() -> {
                    buttonsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pist_pay_button_out));
                    cardSlider.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pist_card_slider_out));
                }
        );

        enQueueUiChange(200, () -> {
                    FreeMembershipInStorePrizesEvent event = new FreeMembershipInStorePrizesEvent();
                    fragmentCallbackListener.navigateTo(event);
                }
        );

        activeButton = "";
    }

    /**
     * Same two-step animate-then-navigate sequence as openInStorePrizes, sending the view-tickets
     * event instead.
     */
    private void openViewMyTickets() {
        enQueueUiChange(() -> {
                    buttonsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pist_pay_button_out));
                    cardSlider.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pist_card_slider_out));
                }
        );

        enQueueUiChange(200, () -> {
                    FreeMembershipViewMyTicketsEvent event = new FreeMembershipViewMyTicketsEvent();
                    fragmentCallbackListener.navigateTo(event);
                }
        );

        activeButton = "";
    }

    /**
     * Starts the retail locator as an activity rather than sending an event, with is_from_account
     * set to false. activeButton is left unchanged.
     */
    private void openRetailLocatorActivity() {
        enQueueUiChange(() -> {
                    buttonsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pist_pay_button_out));
                    cardSlider.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pist_card_slider_out));
                }
        );

        enQueueUiChange(200, () -> {
                    Intent intent = new Intent(getContext(), RetailLocatorActivity.class);
                    intent.putExtra("is_from_account", false);
                    startActivity(intent);
                }
        );
    }

    /**
     * The pay-in-store button is marked signed out before the logout thread starts, so it will not
     * act as signed in while logout runs.
     */
    @Override
    public void logout() {
        if (payInStoreButton != null) payInStoreButton.setAlreadyLoggedIn(false);

        new LogoutThread(getActivity(), false).execute();
    }

    /**
     * Non-OK results re-enable the matching login button and cancel its journey. For any other
     * request code a non-OK result is dropped without reaching super. OK results from the three
     * login codes set activeButton before the button handles the result. For example, a successful
     * prizes login sets IN_STORE_PRIZES_CONSTANT, and resumePayInStoreIfNeeded then opens prizes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
//        Handle result code not for success
        if (Activity.RESULT_OK != resultCode) {
            if (requestCode == LoginCheckButton.LOGIN_BUTTON_REQUEST_CODE_FOR_PAY_IN_STORE) {
                if (payInStoreButton != null) {
                    payInStoreButton.setButtonEnable();
                    payInStoreButton.cancelJourney();
                }
            } else if (requestCode == LoginCheckButton.LOGIN_BUTTON_REQUEST_CODE_FOR_IN_STORE_PRIZES) {
                manageMyPrizesButton.setButtonEnable();
                manageMyPrizesButton.cancelJourney();
            } else if (requestCode == LoginCheckButton.LOGIN_BUTTON_REQUEST_CODE_FOR_VIEW_MY_ENTRIES) {
                viewMyEntriesButton.setButtonEnable();
                viewMyEntriesButton.cancelJourney();
            }
            return;
        }

//        Handle result code for success
        switch (requestCode) {
            case LoginCheckButton.LOGIN_BUTTON_REQUEST_CODE_FOR_PAY_IN_STORE:
                if (payInStoreButton != null) {
                    // Clearing the mark makes resumePayInStoreIfNeeded take its pay-in-store
                    // branch.
                    activeButton = "";
                    payInStoreButton.handleActivityResult(requestCode, resultCode, data);
                }
                break;
            case LoginCheckButton.LOGIN_BUTTON_REQUEST_CODE_FOR_IN_STORE_PRIZES:
                if (manageMyPrizesButton != null) {
                    activeButton = LoginCheckButton.IN_STORE_PRIZES_CONSTANT;
                    manageMyPrizesButton.handleActivityResult(requestCode, resultCode, data);
                }
                break;
            case LoginCheckButton.LOGIN_BUTTON_REQUEST_CODE_FOR_VIEW_MY_ENTRIES:
                if (viewMyEntriesButton != null) {
                    activeButton = LoginCheckButton.VIEW_MY_ENTRIES_CONSTANT;
                    viewMyEntriesButton.handleActivityResult(requestCode, resultCode, data);
                }
                break;
            case AppConstants.RequestCode.BOTTOM_SHEET_ON_FREE_MEMBERSHIP:
                onActivityResultFromBottomSheet(data);
                break;
            case AppConstants.RequestCode.REIMBURSEMENT_DIALOG:
                goToReimbursements();
                break;
            default:
                // Request codes not listed here, such as the manual-input codes, are left to the
                // base class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Pushes the reimbursement claim fragment with an animation onto the back stack, so Back
     * returns to this screen.
     */
    private void goToReimbursements() {
        FragmentManager fm = getFragmentManager();
        ShowFragmentUtil.showFragmentWithAniWithStack(ClaimReimbursementFragment.newInstance(), fm);
    }

    /**
     * Expects the chosen option's enum name under the bottom-action-selection key, the same string
     * showBottomSheetFor stores as selectionId. Enum.valueOf throws on a null or unrecognised
     * name. CreateNickName and UpdateNickName share a single presenter call.
     */
    private void onActivityResultFromBottomSheet(Intent data) {
        String option = data.getStringExtra("bottom-action-selection");
        MemberCardOption opt = MemberCardOption.valueOf(option);
        switch (opt) {
            case RemoveLocalCard: {
                presenter.removeLocalCard();
                break;
            }
            case DeleteLinkedCard: {
                presenter.deleteLinkedCard();
                break;
            }
            case RefundDeleteLinkedCard: {
                presenter.refundThenDeleteLinkedCard();
                break;
            }
            case CreateNickName:
            case UpdateNickName: {
                presenter.updateNickName();
                break;
            }
            case ReimbursementAvailable: {
                goToReimbursements();
                break;
            }
            default:
                break;
        }
    }

    private void onClickAddCardButton() {
        showScannerForAddingCard();
    }

    void onClickCogImageFor(MembershipCardModel model) {
        presenter.onRequestOptionMenuFor(model);
    }

    private void onClickCollapsedArrow(View v) {
        expandTroubleScanPanel();
    }

    private void onClickExpandedArrow(View v) {
        collapseTroubleScanPanel();
    }

    private void onClickLinkCardButton() {
        showManualInputLinkCardNumber();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the inflated layout only; view lookup and wiring happen in onViewCreated.
        return inflater.inflate(R.layout.free_membership_layout, container, false);
    }

    /**
     * On a link failure the loading and retry views are cleared before the error is handled.
     * hideLoading also replays the entry animations.
     */
    @Override
    protected void onErrorLinkingCard(ResponseUtil.TheLottThrowable e) {
        hideLoading();
        hideRetry();
        handleError(e);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guarded because onPause can run when the view and slider were never set up.
        if (cardSlider != null) cardSlider.removeCallback();
    }

    private void onResolveConflictViaChoiceOf(int index) {
        presenter.resolveConflictWithSolutionAt(index);
    }

    /**
     * The slider listener is reattached here because onPause removes it. The find-store button is
     * re-enabled so it can be tapped again after returning from the retail locator. The presenter
     * receives shared preferences before its onResume runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        initListener();
        if (findStoreButton != null) findStoreButton.setButtonEnable();
        getPresenter().setSharedPref(getSharedPref());
        presenter.onResume();
    }

    private void onSelectCardAt(int index) {
        presenter.onSliderScrolledTo(index);
    }

    /**
     * After the base handling of a manual scan result, the presenter forgets the previously shown
     * card position.
     */
    @Override
    protected void onActivityResultOfScanCardManualInput(int requestCode, int resultCode, Intent data) {
        super.onActivityResultOfScanCardManualInput(requestCode, resultCode, data);
        getPresenter().wipePreviousDisplayedCardPosition();
    }

    /**
     * Same reset as the scan case, applied after a manual link-card input.
     */
    @Override
    protected void onActivityResultOfLinkCardManualInput(int requestCode, int resultCode, Intent data) {
        super.onActivityResultOfLinkCardManualInput(requestCode, resultCode, data);
        getPresenter().wipePreviousDisplayedCardPosition();
    }

    /**
     * A successful link only clears the loading and retry views. hideLoading also replays the
     * entry animations and shows the close button.
     */
    @Override
    protected void onSuccessLinkingCard() {
        hideLoading();
        hideRetry();
    }

    /**
     * The close button stays invisible until hideLoading reveals it. The slider and the root
     * layout are looked up before the buttons are set up.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstance) {
        super.onViewCreated(v, savedInstance);
        cardSlider = (CardSliderLinearView) v.findViewById(R.id.cardSliderView);
        closeButton = v.findViewById(R.id.button_close);
        closeButton.setVisibility(View.INVISIBLE);
        rootLayoutView = (LinearLayout) v.findViewById(R.id.freemembRootLayout);
        initPayInStoreButtonAndTroubleScan(v);
    }

    /**
     * Keeps the returned spinner so hideLoading can remove this same drawable.
     */
    @Override
    public void showLoading() {
        spinner = LottoHelper.showLoading(rootLayoutView);
    }

    /**
     * Each call also rebinds the close button's listener and replays the drop-in animations, so
     * every load that finishes brings the cards and buttons in again.
     */
    @Override
    public void hideLoading() {
        LottoHelper.hideLoading(rootLayoutView, spinner);
        setupAnimations();
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * The close tap schedules the activity to finish after 200 milliseconds, and in parallel
     * slides the cards out, animates the button row out in button-row mode, and fades the close
     * button out.
     */
    private void setupAnimations(){
        InstrumentationCallbacks.setOnClickListenerCalled(closeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed finish runs 200 milliseconds later, when the fragment may
                        // already be detached, so a null activity is skipped.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }, 200);

                Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.pist_card_slider_out);
                slide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hides the views once the slide-out ends, so they do not spring back
                        // after the animation.
                        cardSlider.setVisibility(View.INVISIBLE);
                        if (payInStoreEnabled) payInStoreButton.setVisibility(View.INVISIBLE);
                        closeButton.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                cardSlider.startAnimation(slide);

                if(payInStoreEnabled){
                    Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.pist_pay_button_out);
                    buttonsLayout.startAnimation(out);
                    buttonsLayout.setVisibility(View.INVISIBLE);
                }

                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.pist_fade_out);
                closeButton.startAnimation(anim);
            }
        });

        // The fade-in of the close button happens only in button-row mode. In trouble-panel mode,
        // hideLoading simply makes it visible.
        if(payInStoreEnabled) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.pist_pay_button_drop);
            buttonsLayout.startAnimation(anim);
            anim = AnimationUtils.loadAnimation(getContext(), R.anim.pist_fade_in);
            closeButton.startAnimation(anim);

        }

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.pist_card_slider_drop);
        cardSlider.startAnimation(anim);
    }

    @Override
    public void populateCards(List<MembershipCardModel> allCards) {
        // The child fragment manager is passed because the slider builds its pages from it.
        cardSlider.showWith(getChildFragmentManager(), allCards);
    }

    public void setPresenter(FreeMembershipMvp.IPresenter.ForView presenter) {
        this.presenter = presenter;
    }

    /**
     * Turns each option into a bottom-sheet cell and stores the enum name as selectionId. For
     * example, RemoveLocalCard becomes "RemoveLocalCard", which onActivityResultFromBottomSheet
     * turns back into the enum and maps to presenter.removeLocalCard.
     */
    @Override
    public void showBottomSheetFor(List<MemberCardOption> optionList) {
        List<BottomActionCellViewModel> models = new ArrayList<>();
        for (MemberCardOption opt : optionList) {
            BottomActionCellViewModel model = new BottomActionCellViewModel();
            model.text = getResources().getString(opt.textResId);
            model.iconResId = opt.iconResId;
            model.selectionId = opt.name();
            model.confirmationModel = opt.obtainConfirmationDataModel();
            models.add(model);
        }

        // The choice comes back through onActivityResult under BOTTOM_SHEET_ON_FREE_MEMBERSHIP.
        showDialogFragmentForResult(this, BottomCellActionFragment.newInstance(models), AppConstants.RequestCode.BOTTOM_SHEET_ON_FREE_MEMBERSHIP);
    }

    /**
     * Does nothing without a fragment manager, an activity, or an attached fragment. The index
     * chosen from the conflict_resolution array is passed to the presenter to resolve the link
     * conflict.
     */
    @Override
    public void showConflictPrompt() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) return;

        if (getActivity() == null || !isAdded()) return;

        int arrResId = R.array.conflict_resolution;
        SingleChoiceDialogFragment frag = SingleChoiceDialogFragment.newInstance(R.string.card_not_linked,
                R.string.would_you_like_to_link_now_question_mark, arrResId);
        frag.setListener(new SingleChoiceDialogFragment.IOnSelectListener() {
            @Override
            public void onSelectAt(int index) {
                onResolveConflictViaChoiceOf(index);
            }
        });

        frag.show(fm, "ConflictDialogue");
    }

    @Override
    public void showEmptyView() {
        // Queued like the other navigation changes, replacing this screen's content through the
        // callback listener when no cards exist.
        enQueueUiChange(new Runnable() {
            @Override
            public void run() {
                FreeMembershipEmptyNavigationEvent event = new FreeMembershipEmptyNavigationEvent();
                fragmentCallbackListener.navigateTo(event);
            }
        });
    }

    /**
     * Builds the message from a template, the blocked card list and the error. The presenter is
     * notified only after the alert is dismissed.
     */
    @Override
    public void showLinkConflictCardError(ResponseUtil.TheLottThrowable errCodeEnum, List<String> blocked) {
        BaseActivity.AndThen andThen = new BaseActivity.AndThen() {
            @Override
            public void doThis() {
                presenter.postLinkConflictCardErrorAlert();
            }
        };
        String tpl = getString(R.string.link_card_error_tpl);
        String msg = AndroidHelper.buildLinkCardErrorMessage(tpl, blocked, errCodeEnum);
        ErrorAndAlertDialogs.showAlertAndThen(getContext(),
                "Card(s) cannot be linked",
                msg,
                andThen);
    }

    /**
     * Opens the number input screen with its title and button label set. The result comes back
     * under LINK_CARD_MANUAL_FOR_FREE_MEMBER.
     */
    private void showManualInputLinkCardNumber() {
        Intent intent = new Intent(getContext(), NumberInputActivity.class);
        intent.putExtra("screen-title", "Add your card");
        intent.putExtra("apply-button-label", "ADD");
        startActivityForResult(intent, AppConstants.RequestCode.LINK_CARD_MANUAL_FOR_FREE_MEMBER);
    }

    /**
     * In button-row mode all four buttons are shown, although hideTroubleScanPanel hides only the
     * pay-in-store one. In trouble-panel mode the title and info sections are shown.
     */
    @Override
    public void showTroubleScanPanel() {
        if (payInStoreEnabled) {
            AndroidHelper.showView(payInStoreButton);
            AndroidHelper.showView(manageMyPrizesButton);
            AndroidHelper.showView(findStoreButton);
            AndroidHelper.showView(viewMyEntriesButton);
        } else {
            AndroidHelper.showView(troubleInfoLayout);
            AndroidHelper.showView(troubleTitleLayout);
        }
    }

    @Override
    public void showClaimNowDialog() {
        // The result arrives under REIMBURSEMENT_DIALOG, and on RESULT_OK it opens the
        // reimbursement claim screen.
        showDialogFragmentForResult(this, ReimbursementsTutorialDialogFragment.Companion.newInstance(), AppConstants.RequestCode.REIMBURSEMENT_DIALOG);
    }

    /**
     * In button-row mode the card goes to the pay-in-store button. Otherwise a null model shows
     * empty text, any other model shows its formatted card id regrouped in fours, and the panel
     * collapses on each update.
     */
    @Override
    public void updateTroubleScanning(MembershipCardModel model) {
        if (payInStoreEnabled) {
            payInStoreButton.setPayInStoreCard(model);
        } else {
            String shortStr = (model == null) ? "" : JavaUtil.formatAddSpaceToTextReverse(model.getFormattedCardId(), 4);
            AndroidHelper.setTextIfNotNull(troubledCardNumberTv, shortStr);
            collapseTroubleScanPanel();
        }
    }

    @Override
    public void showUpdateNickNameForCardAt(int position) {
        cardSlider.triggerNickNamePromptFor(position);
    }

    @Override
    public void scrollTo(int position) {
        // Ignored when the fragment is detached. The slider itself skips scrolling when already at
        // that position.
        if (!isAdded()) return;
        if (cardSlider != null) {
            cardSlider.scrollToPositionIfDifferent(position);
        }
    }

    /**
     * Logout errors go to the logout check and are logged as a handled exception. Any other error
     * shows an alert that cannot be cancelled and finishes the activity, but only while the
     * fragment is attached; otherwise nothing happens.
     */
    @Override
    public void showFinishAlert(ResponseUtil.TheLottThrowable error) {
        if (LottoHelper.isLogoutError(error)) {
            LottoHelper.proceedLogoutCheck(getActivity(), error, true);
            LogUtil.logHandledException(new Throwable("session timeout exception"));
        } else if (isAdded()) {
            String title = getResources().getString(R.string.error_title);
            String msg = error.toDisplayableString();
            BaseActivity.AndThen andThen = new BaseActivity.AndThen() {
                @Override
                public void doThis() {
                    finishActivity();
                }
            };

            ErrorAndAlertDialogs.showAlertNotCancelableAndThen(getContext(), title, msg, andThen);
        }
    }

    @Override
    public void handleError(ResponseUtil.TheLottThrowable error) {
        String cardNumber = payInStoreButton.getCardNumber();
        // Without a card number on the pay-in-store button, the error is not tracked.
        if (cardNumber != null) new AnalyticsPayInStoreAction("Code", cardNumber, error.errorMessage).sendAnalytics();
        // Base handling runs whether or not the analytics event was sent.
        super.handleError(error);
    }

    /**
     * The card number comes from the pay-in-store button, not the cardNumber parameter. Without
     * one, no analytics are sent and no navigation occurs. The event carries both numbers, and it
     * is sent after the same out-animation step as the other navigations.
     */
    @Override
    public void navigateToPayInStore(String lokiCode, String cardNumber, long createdAt) {
        String cardNum = payInStoreButton.getCardNumber();
        if (cardNum == null) return;
        new AnalyticsPayInStoreAction("Code", cardNum).sendAnalytics();

        final PayInStoreNavigationEvent payInStoreNavigationEvent = new PayInStoreNavigationEvent(lokiCode, cardNumber, createdAt, cardNum);
        enQueueUiChange(new Runnable() {
            @Override
            public void run() {
                buttonsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pist_pay_button_out));
                cardSlider.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pist_card_slider_out));
            }
        });
        enQueueUiChange(200, new Runnable() {
            @Override
            public void run() {
                triggerNavigationEvent(payInStoreNavigationEvent);
            }
        });
    }

    private void triggerNavigationEvent(PayInStoreNavigationEvent event) {
        // Guarded because the queued change may run when no listener is set.
        if (fragmentCallbackListener != null) {
            fragmentCallbackListener.navigateTo(event);
        }
    }

    /**
     * Continues whichever journey activeButton names, after refreshing that button's signed-in
     * state. For example, an empty string, as left after a pay-in-store login, takes the last
     * branch, where the pay-in-store button runs its conflict check and resolution.
     */
    @Override
    public void resumePayInStoreIfNeeded() {
        if (activeButton.equals(LoginCheckButton.IN_STORE_PRIZES_CONSTANT)) {
            manageMyPrizesButton.setAlreadyLoggedIn(getSharedPref().isSignedOn());
            openInStorePrizes();
            manageMyPrizesButton.completeJourney();
        } else if (activeButton.equals(LoginCheckButton.VIEW_MY_ENTRIES_CONSTANT)) {
            viewMyEntriesButton.setAlreadyLoggedIn(getSharedPref().isSignedOn());
            openViewMyTickets();
            viewMyEntriesButton.completeJourney();
        } else {
            payInStoreButton.setAlreadyLoggedIn(getSharedPref().isSignedOn());
            payInStoreButton.postConflictCheckAndResolution();
        }

    }

    @Override
    public void refreshBalance(){
        // Only delegates to the base class; kept as an override of the view interface.
        super.refreshBalance();
    }

    @Override
    public String getClassNameTag() {
        return TAG;
    }
}
