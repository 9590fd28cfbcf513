/*
 * Android view for the membership card screen: it shows a carousel of DisplayCardFragment pages in
 * a ViewPager, toggles the empty-state layouts, and forwards buttons, scan results and dialog
 * results to MembershipCardPresenter. The presenter is created in onAttach, and its onCreate runs
 * only after onViewCreated has found and wired the views, because the presenter's callbacks write
 * to them. Scanning, login, conflict dialogs and one further request code all come back through
 * onActivityResult, which hands each to the scan service or the presenter, often reloading through
 * presenter.onCreate. Card removal starts from a page's remove subject, passes a confirmation
 * dialog, then reaches presenter.removeCard.
 */
package com.ixdaren.android.fragment.membership_fragments.membership_card_fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixdaren.android.activity.MembershipCardActivity;
import com.ixdaren.android.activity.scan_activities.ScanService;
import com.ixdaren.android.animation.AnimationUtil;
import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.feature.login.LoginActivity;
import com.ixdaren.android.fragment.membership_fragments.BaseMembershipCardMVP;
import com.ixdaren.android.fragment.membership_fragments.display_card_fragment.view.DisplayCardFragment;
import com.ixdaren.android.fragment.membership_fragments.membership_card_fragment.MembershipCardMVP;
import com.ixdaren.android.fragment.membership_fragments.membership_card_fragment.presenter.MembershipCardPresenter;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.services.membership.LocalMembershipCardService;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.OnCompleteListener;
import com.ixdaren.android.view.activate_membership.ActivateMembershipView;
import com.ixdaren.android.view.gradients.Gradient2;
import com.ixdaren.android.view.thelott_confirmation_dialog.ConfirmationDialogViewModel;
import com.ixdaren.android.view.thelott_confirmation_dialog.TheLottConfirmationDialog;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.syretra.android.BaseActivity;
import com.syretra.android.LogoutThread;
import com.syretra.android.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MembershipCardFragment extends IxdarenFragment implements MembershipCardMVP.RequiredViewOps,
        ActivateMembershipView.IActivateMembershipViewParent  {

    /**
     * Request code for the conflict dialog shown in handleCardConflicts; its result returns in
     * onActivityResult.
     */
    public final static int CONFLICT_DIALOG_REQUEST_CODE = 472893640;
    /**
     * Request code for the login screen started by the login button; a signed-in result reloads
     * the screen.
     */
    private static final int ACTION_LOGIN_QUICK_ACCESS = 10;
    public static final String FROM_USER_INPUT_KEY = "from_user_input_key";
    /**
     * Intent extra key under which dismissWithError returns the error to the host activity.
     */
    public static final String MEMBERSHIP_CARD_THE_LOTT_THROWABLE = "MEMBERSHIP_CARD_THE_LOTT_THROWABLE";
    private RelativeLayout noCardLayout;
    private ActivateMembershipView activateMembershipView;
    private LinearLayout showCardLayout;
    private LinearLayout troubleScanningInfoLayout;
    private TextView txt_card_number_large;
    private ImageView image_arrow;
    private TabLayout tabLayout;

    /**
     * Kept after navigateToScanScreen so onActivityResult can hand scan results back to the
     * service that started them; null until the first scan.
     */
    private ScanService scanService;
    private MembershipCardMVP.PresenterOps presenter;

    private ViewPager viewPager;
    private LinearLayout layout_add_another_card;

    private SlidePagerAdapter pagerAdapter;
    /**
     * Backs the pager adapter and the large card number label; null until the presenter first
     * populates it, which the adapter treats as zero pages.
     */
    private List<MembershipCardModel> membershipCards;
    private Button loginButton;
    private TextView linkAddText;

    public static MembershipCardFragment newInstance() {

        return new MembershipCardFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built on attach, so it already exists when onViewCreated calls presenter.onCreate.
        presenter = new MembershipCardPresenter(this, LocalMembershipCardService.getInstance(SharedPreferenceWrapper.getInstance()), SharedPreferenceWrapper.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.membership_card_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        noCardLayout = view.findViewById(R.id.layout_no_card);
        activateMembershipView = view.findViewById(R.id.layout_no_card_logged_in);
        activateMembershipView.init(this);
        showCardLayout = view.findViewById(R.id.layout_show_card);
        troubleScanningInfoLayout = view.findViewById(R.id.layout_trouble_scanning_info);
        txt_card_number_large = view.findViewById(R.id.txt_card_number_large);
        image_arrow =  view.findViewById(R.id.image_arrow);
        loginButton = view.findViewById(R.id.btn_login);

        // All init calls run before presenter.onCreate so that pagerAdapter, layouts and labels
        // are in place when the presenter starts calling back into the view; populateCardData, for
        // example, needs pagerAdapter.
        initAddAnotherCardLayout(view);
        initViewPager(view);
        initAddCardButton(view);
        initLayoutBackground(view);
        initCloseButton(view);
        initTroubleScanning(view);
        initLoginButton();

        presenter.onCreate();
    }

    private void initViewPager(final View view) {
        pagerAdapter = new SlidePagerAdapter(getChildFragmentManager());
        viewPager = view.findViewById(R.id.card_display_viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                populateCardNumberTipText(position);
            }
        });
        tabLayout = view.findViewById(R.id.tab_layout);
        // Passing true rebuilds the tab dots from the adapter when its data changes, so the
        // indicator count follows the card list.
        tabLayout.setupWithViewPager(viewPager, true);
    }

    private void populateCardNumberTipText(int index) {
        // Example: with three cards and index 1, the label shows the second card's formatted id;
        // an empty or null list leaves the label as it was.
        if(txt_card_number_large != null && JavaUtil.isValidList(membershipCards) && membershipCards.get(index) != null) {
            txt_card_number_large.setText(membershipCards.get(index).getFormattedCardId());
        }
    }

    private void initAddAnotherCardLayout(final View view) {
        layout_add_another_card = view.findViewById(R.id.layout_add_another_card);
        if (layout_add_another_card != null) {
            layout_add_another_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onLinkMembershipCardSelect();
                }
            });
            linkAddText = layout_add_another_card.findViewById(R.id.add_link_text);
            if (linkAddText != null) {
                // Same wording rule as configShowCardScreen, which re-applies it after sign-in
                // changes.
                linkAddText.setText(Syretra.getIsSignedOn() ? "Link another card" : "Add another card");
            }
        }
    }

    private void initTroubleScanning(final View view) {
        final LinearLayout layout = (LinearLayout)view.findViewById(R.id.layout_trouble_scanning);
        if (layout != null) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.onTroubleScanningClicked();
                }
            });
        }
    }

    private void initCloseButton(final View view) {
        RelativeLayout layout = view.findViewById(R.id.layout_close);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.closeButtonClicked();
            }
        });
    }

    private void initLoginButton() {
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started for result so onActivityResult can reload the screen once the user
                    // signs in.
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(intent, ACTION_LOGIN_QUICK_ACCESS);
                }
            });
        }
    }

    private void initLayoutBackground(final View view) {
        LinearLayout layout = view.findViewById(R.id.layout_background);
        if (layout != null) {
            AndroidHelper.setBackgroundFromDrawable(layout, new Gradient2());
        }
    }

    private void initAddCardButton(final View view) {
        Button btn_add_card = view.findViewById(R.id.btn_add_card);
        btn_add_card.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.addCardButtonClicked();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled scan, login or dialog changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            // Scan request codes are checked first, so scan results reach the service that started
            // them before any other branch is tried.
            if (scanService != null && scanService.isScanServiceRequestCode(requestCode)) {
                scanService.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == ACTION_LOGIN_QUICK_ACCESS && Syretra.getIsSignedOn()) {
                presenter.onCreate();
            } else if (requestCode == CONFLICT_DIALOG_REQUEST_CODE) {
                // The chosen action string is read from the DialogActionSelection extra.
                presenter.onConflictActionSelected(data.getStringExtra("DialogActionSelection"));
            } else if (requestCode == 785401) {
                // Refreshes the balance, applies any replacement response carried in the intent,
                // then reloads the screen through presenter.onCreate.
                refreshBalance();
                if (data != null) {
                    // The extra is cast to APIResponse; when it is missing only the balance
                    // refresh and reload run.
                    APIResponse replaceResponse = (APIResponse) data.getSerializableExtra("REPLACE_LOTTERIES_CARD_RESPONSE_KEY");
                    if (replaceResponse != null) {
                        presenter.handleReplaceCardResponse(replaceResponse);
                    }
                }
                presenter.onCreate();
            }
        }
    }


    @Override
    public void navigateToScanScreen(ScanService.EntryType entryType) {
        // Skipped when the fragment is detached, since the scan service launches from this
        // fragment.
        if (isAdded()) {
            scanService = new ScanService(entryType, new ScanService.ScanServiceListener() {
                @Override
                public Fragment getFragment() {
                    return MembershipCardFragment.this;
                }

                @Override
                public void onScanSuccess(String cardNumber) {

                }

                @Override
                public void onScanManualSuccess(String unformattedCardNumber, String formattedCardNumber) {
                    // Scan-or-type results keep both numbers and go to addCard; manual-only
                    // results go to tryLinkCard with just the formatted number.
                    presenter.addCard(unformattedCardNumber, formattedCardNumber, ScanService.EntryType.SCAN_MANUAL);
                }

                @Override
                public void onManualSuccess(String formattedCardNumber) {
                    presenter.tryLinkCard(formattedCardNumber);
                }
            });

            scanService.execute();
        }
    }

    @Override
    public void dismiss() {
        finishActivity();
    }

    @Override
    public void dismissWithError(ResponseUtil.TheLottThrowable theLottThrowable) {
        // Carries the error to the host activity, which must be a MembershipCardActivity for the
        // cast below; if the fragment has no activity nothing happens.
        Intent intent = new Intent();
        intent.putExtra(MEMBERSHIP_CARD_THE_LOTT_THROWABLE, theLottThrowable);

        FragmentActivity parenctActivity = getActivity();

        if (parenctActivity == null) {
            return;
        }

        ((MembershipCardActivity)parenctActivity).finishWithIntent(intent);
    }

    @Override
    public void configEmptyLoginScreen(boolean show) {
        if (show) {
            AndroidHelper.showView(activateMembershipView);
        } else {
            AndroidHelper.dismissView(activateMembershipView);
        }
    }

    @Override
    public void configEmptyNonLoginScreen(boolean visible) {
        if (visible) {
            AndroidHelper.showView(noCardLayout);
        } else {
            AndroidHelper.dismissView(noCardLayout);
        }
    }

    @Override
    public void configShowCardScreen(boolean visible) {
        if (visible) {
            AndroidHelper.showView(showCardLayout);
        } else {
            AndroidHelper.dismissView(showCardLayout);
        }
        // Re-applies the sign-in dependent wording each time the card screen state is set, so it
        // follows a login made while this screen was open.
        if(linkAddText != null) {
            linkAddText.setText(Syretra.getIsSignedOn() ? "Link another card" : "Add another card");
        }
    }

    @Override
    public void populateCardData(List<MembershipCardModel> membershipCards) {
        this.membershipCards = membershipCards;
        // Since getItemPosition returns POSITION_NONE, this rebuilds every page from the new list
        // instead of keeping old card fragments.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHideTroubleScanningInfo() {

        if (troubleScanningInfoLayout != null) {
            // Visibility is read before it is changed, so the animation and arrow follow the
            // previous state: visible collapses with the arrow at 0, hidden expands with the arrow
            // at 180.
            int visibility = troubleScanningInfoLayout.getVisibility();
            troubleScanningInfoLayout.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);

            /** Playing animation to expand and collapse the layout */
            if (visibility == View.VISIBLE) {
                AnimationUtil.collapse(troubleScanningInfoLayout);
            } else {
                AnimationUtil.expand(troubleScanningInfoLayout);
            }

            if (image_arrow != null) {
                image_arrow.setRotation(visibility == View.VISIBLE ? 0 : 180);
            }
        }
    }

    @Override
    protected void onRetryClick() {
        // Retry from the base fragment's error state goes to the presenter's try-again handler.
        presenter.onTryAgainClicked();
    }

    @Override
    public void selectRecentlyAddedCard() {
        if (viewPager != null) {
            // Position 0 is treated as the most recently added card. The label is set directly as
            // well because the pager does not report a page selection when it is already on page
            // 0.
            viewPager.setCurrentItem(0, true);
        }
        populateCardNumberTipText(0);
    }

    @Override
    public void setTipLargeCardNumber() {
        if (viewPager != null) {
            populateCardNumberTipText(viewPager.getCurrentItem());
        }
    }

    @Override
    public void setAddAnotherCardButtonVisibility(boolean visible) {
        if (layout_add_another_card != null) {
            // INVISIBLE rather than GONE keeps the space, so the layout does not shift when the
            // presenter hides the control at the card limit.
            layout_add_another_card.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setIndicatorBarVisibility(boolean visible) {
        if (tabLayout != null) {
            // Hidden with one card; INVISIBLE keeps its height so the carousel does not move.
            tabLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void handleCardConflicts(String title, String message, List<ConfirmationDialogViewModel> viewModels) {
        TheLottConfirmationDialog dialog = TheLottConfirmationDialog.newInstance(title, message, viewModels);
        // The user's choice returns through onActivityResult under CONFLICT_DIALOG_REQUEST_CODE
        // and goes to presenter.onConflictActionSelected.
        showDialogFragmentForResult(this, dialog, CONFLICT_DIALOG_REQUEST_CODE);
    }

    @Override
    public void handleLogout() {
        LogoutThread logoutThread = new LogoutThread(getActivity(), false);
        // After logout completes the presenter reloads the screen for the signed-out state.
        logoutThread.setOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                presenter.onCreate();
            }
        });
        logoutThread.execute();
    }

    @Override
    public void handleMutiLinkFail(final List<String> failedCards) {
        final String dialogMessage = presenter.buildConflictDialogMessage(failedCards);
        // The alert is not cancelable; acknowledging it is the path that hands the failed cards to
        // presenter.removeCards.
        ErrorAndAlertDialogs.showAlertNotCancelableAndThen(getActivity(), getString(R.string.conflict_dialog_title), dialogMessage, new BaseActivity.AndThen() {
            @Override
            public void doThis() {
                presenter.removeCards(failedCards);
            }
        });
    }

    /**
     * Creates one DisplayCardFragment per card and links each page's remove requests to a
     * confirmation dialog.
     */
    private class SlidePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps each page fragment to its remove subscription so destroyItem can drop it from
         * mSubscriptions when the page goes away.
         */
        private final Map<Object, Subscription> pageSubscriptions = new HashMap<>();

        SlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            DisplayCardFragment fragment = DisplayCardFragment.newInstance(membershipCards.get(position));
            // Pages get a remove subscription only while mSubscriptions is active; otherwise the
            // page is shown with no remove handling.
            if (mSubscriptions != null && !mSubscriptions.isUnsubscribed()) {
                // Observed on the main thread because the handler opens a dialog.
                Subscription subscription = fragment.getRemoveSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MembershipCardModel>() {
                    @Override
                    public void call(final MembershipCardModel membershipCardModel) {
                        ErrorAndAlertDialogs.askForConfirmationAndThen(getActivity(), getString(R.string.remove_this_card_question_mark),
                                getString(R.string.remove_card_message), getString(R.string.dismiss),
                                getString(R.string.confirm), new BaseActivity.AndThen() {
                                    @Override
                                    public void doThis() {
                                        presenter.removeCard(membershipCardModel);
                                    }
                                }, true);
                    }
                });
                mSubscriptions.add(subscription);
                pageSubscriptions.put(fragment, subscription);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Zero pages before the first populateCardData call.
            return membershipCards == null ? 0 : membershipCards.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Pages created while mSubscriptions was inactive have no entry, so remove returns
            // null and the check below skips them.
            Subscription subscription = pageSubscriptions.remove(object);
            if (subscription != null && mSubscriptions != null) {
                mSubscriptions.remove(subscription);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes every existing page count as gone on notifyDataSetChanged, so additions and
            // removals rebuild the carousel from membershipCards.
            return POSITION_NONE;
        }
    }

    @Override
    public String getClassNameTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void showLoading() { this.handleShowLoading(IxdarenFragment.LoadingMode.MASK); }

    @Override
    public void hideLoading() { super.handleHideLoading(); }

    @Override
    public void showRetry() { super.handleShowRetry(); }

    @Override
    public void hideRetry() { super.handleHideRetry(); }

    @Override
    public BaseMembershipCardMVP.BasePresenterOps getPresenter(){ return presenter; }

    /**
     * This screen asks the base fragment for no title, toolbar or bottom bar.
     */
    @Override public String getTitle() { return ""; }

    @Override public boolean hasToolBar() { return false; }

    @Override public boolean hasBottomBar() { return false; }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
