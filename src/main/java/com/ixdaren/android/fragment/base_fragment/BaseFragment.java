/*
 * Base class for the app's fragments: it logs each lifecycle and menu callback, reports resume,
 * pause and toolbar changes up to a BaseFragmentCallbackListener, and shows API errors as
 * snackbars. Because it also implements that listener interface, another BaseFragment can report
 * to it; it copies the reporter's toolbar and title data into its own fields and then reports
 * itself upward, so the next listener reads the reporter's state through this fragment's getters.
 * Back presses go first to visible child BaseFragments and then to the child back stack. The
 * listener is resolved in onAttach and cleared in onDetach, so notifications outside that window
 * are dropped.
 */
package com.ixdaren.android.fragment.base_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LogUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.ixdaren.api.ResponseUtil;
import com.syretra.android.R;

import java.util.List;

/**
 * responsible to be a base fragment that will be extended by all other app's regular fragments
 */
public abstract class BaseFragment extends Fragment implements FragmentManager.OnBackStackChangedListener, BaseFragmentCallbackListener {
    public static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * Resolved in initCallbackListener and nulled in onDetach; every upward notification checks it
     * for null, so reports made before attach or after detach are silently skipped.
     */
    private BaseFragmentCallbackListener baseFragmentCallbackListener;
    /**
     * Also resolved in initCallbackListener; passed to LottoHelper by isAtAccountHub and visible
     * to subclasses.
     */
    protected FragmentCallbackListener fragmentCallbackListener;

    /**
     * There is no setter here; it changes only when onFragmentBaseResume copies it from a resumed
     * fragment.
     */
    private boolean shouldShowJurisdictionIndicator;

    //variables that will hold fragment data
    private String title;
    private String subTitle;
    /**
     * Stays 0 until notifyToolbarTitleImageChanged or onFragmentTitleImageChanged stores a
     * drawable resource.
     */
    private int toolbarTitleImageRes;
    /**
     * Reported as-is by getTopBarBackBtnAndTitleColor; 0 until a color change or resume is
     * relayed.
     */
    private int toolbarBackBtnColor = 0;
    /**
     * Defaults to a color resource id rather than a resolved color; getColorValue turns resource
     * ids into color values.
     */
    private int toolbarColor = R.color.WHITE;
    private boolean hasToolBar = true;
    private boolean hasBottomBar = true;
    /**
     * Private with no setter; within this class it is assigned only inside the branch where the
     * reporting fragment is not embedded, so subclasses that need to be treated as embedded must
     * override isEmbedded().
     */
    private boolean isEmbedded = false;
    private boolean isToolBarOverlayContent;
    private boolean showToolbarBanner = false;

    private int toolbarCentralImageResId;
    private String toolbarCentralImageContentDescription;
    /**
     * The most recent snackbar from handleShowSnackBar, kept so dismissSnackBar can close it; each
     * new snackbar replaces the reference.
     */
    protected Snackbar snackbar;
    private boolean shouldShowTutorial = false;

    /**
     * Read by shouldDisplayHomeUp during onViewCreated; override to return false to hide and
     * disable the action bar's up button.
     */
    protected boolean displayBackButton() {
        return true;
    }

    /**
     * Used in the log line written when a child handles a back press.
     */
    public abstract String getClassNameTag();

    /**
     * When false, neither this fragment's own onPause nor pauses relayed from other fragments are
     * reported upward.
     */
    public boolean reportPause() {
        return true;
    }

    /**
     * When false, both this fragment's own onResume report and resumes relayed through
     * onFragmentBaseResume are suppressed.
     */
    public boolean reportResume() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        Log.d(getClass().getSimpleName(), "onAttach");
        super.onAttach(context);

        // Runs after super.onAttach so the fragment is attached when CallbackUtil resolves the
        // listeners.
        initCallbackListener();
    }

    protected void initCallbackListener() {
        // Both listeners are looked up through CallbackUtil with this fragment as the argument;
        // the method is protected so subclasses can change how they are resolved.
        baseFragmentCallbackListener = CallbackUtil.getCallback(BaseFragmentCallbackListener.class, BaseFragment.this);
        fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, BaseFragment.this);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Pushes the same visibility to every non-null child fragment, not only BaseFragment
        // children.
        notifyChildrenMenuVisible(menuVisible);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(getClass().getSimpleName(), "onCreate");
        super.onCreate(savedInstanceState);
        // Registering on the child manager makes onBackStackChanged log the child back stack each
        // time it changes.
        getChildFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(getClass().getSimpleName(), "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        Log.d(getClass().getSimpleName(), "onInflate");
        super.onInflate(activity, attrs, savedInstanceState);
    }

    // onInflate
    // onAttach
    // onCreate
    // onCreateView
    // onViewCreated
    // onActivityCreated
    // onViewStateRestored
    // onStart
    // onResume

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs before super; it casts the host to AppCompatActivity, so a host of any other
        // Activity type throws ClassCastException here.
        shouldDisplayHomeUp();
        Log.d(getClass().getSimpleName(), "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(getClass().getSimpleName(), "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void startActivity(Intent intent) {
        Log.d(getClass().getSimpleName(), "startActivity");
        LogUtil.logIntent(getClass().getSimpleName(), intent);
        // Goes through the host's startActivityFromFragment with request code -1, meaning no
        // result is expected; getActivity() must be non-null, so this only works while attached.
        getActivity().startActivityFromFragment(BaseFragment.this, intent, -1);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        Log.d(getClass().getSimpleName(), "startActivityForResult requestCode:" + requestCode);
        LogUtil.logIntent(getClass().getSimpleName(), intent);
        // The result is delivered back to this fragment's onActivityResult, which logs the
        // returned intent.
        getActivity().startActivityFromFragment(BaseFragment.this, intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        Log.d(getClass().getSimpleName(), "startActivityForResult requestCode:" + requestCode);
        LogUtil.logIntent(getClass().getSimpleName(), intent);
        getActivity().startActivityFromFragment(BaseFragment.this, intent, requestCode, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(getClass().getSimpleName(), "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // The result intent is logged after super has dispatched it.
        LogUtil.logIntent(getClass().getSimpleName(), data);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Log.d(getClass().getSimpleName(), "onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onStart() {
        Log.d(getClass().getSimpleName(), "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        Log.d(getClass().getSimpleName(), "onResume");
        super.onResume();
        // Rebuilds the options menu so onCreateOptionsMenu and onPrepareOptionsMenu run for the
        // resumed fragment before the listener is told.
        getActivity().supportInvalidateOptionsMenu();

        if(reportResume()) {
            if (baseFragmentCallbackListener != null) {
                baseFragmentCallbackListener.onFragmentBaseResume(this);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menuToBeInflated, MenuInflater inflater) {
        Log.d(getClass().getSimpleName(), "onCreateOptionsMenu");
        super.onCreateOptionsMenu(menuToBeInflated, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Log.d(getClass().getSimpleName(), "onPrepareOptionsMenu");
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(getClass().getSimpleName(), "onOptionsItemSelected:" + item.getTitle());
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        Log.d(getClass().getSimpleName(), "onCreateContextMenu");
        super.onCreateContextMenu(menu, view, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Log.d(getClass().getSimpleName(), "onContextItemSelected");
        return super.onContextItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(getClass().getSimpleName(), "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        Log.d(getClass().getSimpleName(), "onPause");
        super.onPause();

        if(reportPause()) {
            if (baseFragmentCallbackListener != null) {
                // Passes this fragment itself, so the listener sees which fragment paused.
                baseFragmentCallbackListener.onFragmentBasePause(this);
            }
        }
    }

    @Override
    public void onStop() {
        Log.d(getClass().getSimpleName(), "onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Log.d(getClass().getSimpleName(), "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d(getClass().getSimpleName(), "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.d(getClass().getSimpleName(), "onDetach");
        super.onDetach();
        // Clearing the reference drops later notifications instead of delivering them to a
        // detached host.
        baseFragmentCallbackListener = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(getClass().getSimpleName(), "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // Each visible child BaseFragment runs this same override, so the change travels down
        // every level of visible nested fragments.
        notifyChildrenConfigurationChanged(newConfig);
    }

    @Override
    public void onChangeToolbarColor(BaseFragment fragment) {
        // Copies the reporter's colors first so this fragment's getters match what it forwards.
        this.toolbarColor = fragment.getTopBarColor();
        this.toolbarBackBtnColor = fragment.getTopBarBackBtnAndTitleColor();

        if (baseFragmentCallbackListener != null) {
            // Unlike the other relay methods, this forwards the original reporting fragment rather
            // than this one, and it applies no embedded check.
            baseFragmentCallbackListener.onChangeToolbarColor(fragment);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subTitle;
    }

    public int getToolbarTitleImageRes() {
        return toolbarTitleImageRes;
    }

    public int getTopBarBackBtnAndTitleColor() {
        return toolbarBackBtnColor;
    }

    public int getTopBarColor() {
        return toolbarColor;
    }

    protected int getColorValue(int colorRes) {
        // Resolves a color resource id to a color value through the application's helper.
        return Syretra.getAndroidHelper().getColor(colorRes);
    }

    public boolean hasToolBar() {
        return hasToolBar;
    }

    public boolean hasBottomBar() {
        return hasBottomBar;
    }

    public void setToolBar(boolean hasToolBar) {
        this.hasToolBar = hasToolBar;
    }

    public void setBottomBar(boolean hasBottomBar) {
        this.hasBottomBar = hasBottomBar;
    }

    public boolean isToolBarOverlayContent() {
        return isToolBarOverlayContent;
    }

    public boolean isEmbedded() {
        return isEmbedded;
    }

    public boolean displayToolbarBannerState() {
        return showToolbarBanner;
    }

    /**
     * The listener reads the title through getTitle(); since the field is only filled by relayed
     * reports, a subclass usually overrides getTitle() to supply its own.
     */
    public void notifyTitleChanged() {
        if (baseFragmentCallbackListener != null) {
            baseFragmentCallbackListener.onChangeFragmentTitle(BaseFragment.this);
        }
    }

    protected void notifyToolbarTitleImageChanged(int imDrawableRes) {
        // The field is stored before notifying so the listener reads the new resource through
        // getToolbarTitleImageRes().
        this.toolbarTitleImageRes = imDrawableRes;

        if (baseFragmentCallbackListener != null) {
            baseFragmentCallbackListener.onFragmentTitleImageChanged(this);
        }
    }

    protected void notifyToolbarBannerStateChanged(boolean show) {
        // Stored before notifying so displayToolbarBannerState() already returns the new state
        // when the listener runs.
        this.showToolbarBanner = show;

        if (baseFragmentCallbackListener != null) {
            baseFragmentCallbackListener.onFragmentToolbarBannerStateChanged(this);
        }
    }

    /**
     * Changes no field; the listener reads hasToolBar(), isEmbedded() and
     * isToolBarOverlayContent() from this fragment.
     */
    public void notifyToolbarVisibilityChanged() {
        if (baseFragmentCallbackListener != null) {
            baseFragmentCallbackListener.onFragmentToolbarVisibilityChanged(this);
        }
    }

    public void performBack() {
        // Unlike back(), this has no null check, so calling it while detached throws
        // NullPointerException.
        getActivity().onBackPressed();
    }

    /**
     * Returns true when the press was consumed. The first visible child BaseFragment that handles
     * it wins; otherwise one entry is popped from the child back stack. With two child entries and
     * no child handling it, one entry is popped and true is returned; with zero entries false is
     * returned so the caller can handle it.
     */
    public boolean onBackPressed() {
        Log.d(getClass().getSimpleName(), "onBackPressed");

        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> fragmentsOfThisFragment = LottoHelper.getFragmentsFrom(fragmentManager);

        if (fragmentsOfThisFragment != null) {
            for (Fragment fragment : fragmentsOfThisFragment) {
                if (fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;

                    if (baseFragment.isVisible()) {
                        // Recursion lets the deepest visible fragment get the first chance to
                        // consume the press.
                        boolean handled = baseFragment.onBackPressed();

                        if (handled) {
                            Log.d(getClass().getSimpleName(), "Back was handled in " + baseFragment.getClassNameTag());
                            return true;
                        }
                    }
                }
            }
        }

        if (fragmentManager.getBackStackEntryCount() > 0) {
            try {
                // Pops synchronously and then flushes any queued transactions, so the child stack
                // is settled before true is returned; any exception is printed and reported as
                // unhandled.
                fragmentManager.popBackStackImmediate();
                fragmentManager.executePendingTransactions();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    public void back() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Works on the manager this fragment belongs to, not its child manager. With 3 entries and
     * count 1, index 2 is popped inclusive, removing 1 entry; with count 2, index 1 is popped
     * inclusive, removing 2. When count equals the entry count, or there are no entries, it falls
     * through to the activity's back press instead. When count exceeds the entry count, nothing
     * happens.
     */
    public void backWithPopUpCount(int count) {
        Activity activity = getActivity();
        if (activity != null) {
            FragmentManager manager = getFragmentManager();
            int backStackEntryCount = manager.getBackStackEntryCount();
            if (backStackEntryCount != 0 && backStackEntryCount - count != 0) {
                if (backStackEntryCount - count > 0) {
                    FragmentManager.BackStackEntry entry = manager.getBackStackEntryAt(backStackEntryCount - count);
                    manager.popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    try {
                        // popBackStack is asynchronous, so pending transactions are executed here
                        // to apply the pop now; failures are only printed.
                        manager.executePendingTransactions();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            activity.onBackPressed();
        }
    }

    protected void backViaHandlerPost() {
        // The Handler binds to the current thread's Looper and runs back() on a later pass;
        // isAdded skips it if the fragment was removed in the meantime.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    back();
                }
            }
        });
    }

    protected void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private void notifyChildrenConfigurationChanged(Configuration newConfig) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Only visible BaseFragment children are notified; other fragment types and hidden
        // children are skipped.
        List<Fragment> fragmentsOfThisFragment = LottoHelper.getFragmentsFrom(fragmentManager);
        if (fragmentsOfThisFragment != null) {
            for (Fragment fragment : fragmentsOfThisFragment) {
                if (fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    if (baseFragment.isVisible()) {
                        baseFragment.onConfigurationChanged(newConfig);
                    }
                }
            }
        }
    }

    private void notifyChildrenMenuVisible(boolean menuVisible) {
        // Does nothing unless the fragment is added, so the child manager is only touched while
        // the fragment is in a host.
        if (isAdded()) {
            FragmentManager manager = getChildFragmentManager();
            List<Fragment> fragments = LottoHelper.getFragmentsFrom(manager);
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        fragment.setMenuVisibility(menuVisible);
                    }
                }
            }
        }
    }

    public void resetToRoot() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Delegates to ShowFragmentUtil using the child manager, so only fragments nested in this
        // one are affected.
        ShowFragmentUtil.clearFragment(fragmentManager);
    }

    @Override
    public void onBackStackChanged() {
        // Only logs the child back stack count and the name of each entry, from bottom to top.
        FragmentManager childFragmentManager = getChildFragmentManager();
        int entryCount = childFragmentManager.getBackStackEntryCount();
        Log.d(getClass().getSimpleName(), "entryCount:" + entryCount);

        for (int i = 0; i < entryCount; i++) {
            FragmentManager.BackStackEntry backStackEntryAt = childFragmentManager.getBackStackEntryAt(i);
            Log.d(getClass().getSimpleName(), backStackEntryAt.getName());
        }
    }

    private void shouldDisplayHomeUp() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            // The same flag drives both the up arrow's visibility and whether the home button
            // responds.
            boolean canShowBackBtn = displayBackButton();
            actionBar.setDisplayHomeAsUpEnabled(canShowBackBtn);
            actionBar.setHomeButtonEnabled(canShowBackBtn);
        }
    }

    /**
     * Copies nine values from the resumed fragment, then reports this fragment upward so the next
     * listener reads them through this one's getters. For example, a fragment resuming with
     * hasToolBar false makes this.hasToolBar false before forwarding. The title image and banner
     * state are not copied here.
     */
    @Override
    public void onFragmentBaseResume(BaseFragment fragment) {
        Log.d(getClass().getSimpleName(), "onFragmentBaseResume:" + fragment);

        this.title = fragment.getTitle();
        this.subTitle = fragment.getSubtitle();
        this.shouldShowJurisdictionIndicator = fragment.shouldShowJurisdictionIndicator();
        this.hasToolBar = fragment.hasToolBar();
        this.hasBottomBar = fragment.hasBottomBar();
        this.isToolBarOverlayContent = fragment.isToolBarOverlayContent();
        this.toolbarBackBtnColor = fragment.getTopBarBackBtnAndTitleColor();
        this.toolbarColor = fragment.getTopBarColor();
        this.shouldShowTutorial = fragment.shouldShowTutorial();

        if(reportResume()) {
            if (baseFragmentCallbackListener != null) {
                baseFragmentCallbackListener.onFragmentBaseResume(BaseFragment.this);
            }
        }
    }

    @Override
    public void onFragmentBasePause(BaseFragment fragment) {
        // Copies nothing from the pausing fragment; it only forwards a pause for this fragment,
        // gated by reportPause().
        if(reportPause()) {
            if (baseFragmentCallbackListener != null) {
                baseFragmentCallbackListener.onFragmentBasePause(BaseFragment.this);
            }
        }
    }

    @Override
    public void onChangeFragmentTitle(BaseFragment fragment) {
        // Changes reported by an embedded fragment are ignored entirely and go no further up; the
        // same rule holds for the next three relay methods.
        if (!fragment.isEmbedded()) {
            this.title = fragment.getTitle();
            this.subTitle = fragment.getSubtitle();

            if (baseFragmentCallbackListener != null) {
                baseFragmentCallbackListener.onChangeFragmentTitle(BaseFragment.this);
            }
        }
    }

    @Override
    public void onFragmentTitleImageChanged(BaseFragment fragment) {
        if (!fragment.isEmbedded()) {
            this.toolbarTitleImageRes = fragment.getToolbarTitleImageRes();

            if (baseFragmentCallbackListener != null) {
                baseFragmentCallbackListener.onFragmentTitleImageChanged(BaseFragment.this);
            }
        }
    }

    @Override
    public void onFragmentToolbarVisibilityChanged(BaseFragment fragment) {
        if (!fragment.isEmbedded()) {
            this.hasToolBar = fragment.hasToolBar();
            // Because it is inside the non-embedded branch, this always stores false.
            this.isEmbedded = fragment.isEmbedded();
            this.isToolBarOverlayContent = fragment.isToolBarOverlayContent();

            if (baseFragmentCallbackListener != null) {
                baseFragmentCallbackListener.onFragmentToolbarVisibilityChanged(BaseFragment.this);
            }
        }
    }

    @Override
    public void onFragmentToolbarBannerStateChanged(BaseFragment fragment) {
        if (!fragment.isEmbedded()) {
            this.showToolbarBanner = fragment.displayToolbarBannerState();

            if (baseFragmentCallbackListener != null) {
                baseFragmentCallbackListener.onFragmentToolbarBannerStateChanged(BaseFragment.this);
            }
        }
    }

    public boolean shouldShowJurisdictionIndicator() {
        return shouldShowJurisdictionIndicator;
    }

    /**
     * All the error, warning and info-with-action variants funnel into handleErrorOrWarning with
     * their message type; handleInfo alone takes a plain string and goes straight to the snackbar.
     */
    public void handleError(ResponseUtil.TheLottThrowable theLottThrowable) {
        handleErrorOrWarning(theLottThrowable, IxdarenFragment.MessageType.ERROR, null, null);
    }

    public void handleErrorWithAction(ResponseUtil.TheLottThrowable theLottThrowable, String actionLabel, LottoHelper.ISnackBarActionListener actionListener) {
        handleErrorOrWarning(theLottThrowable, IxdarenFragment.MessageType.ERROR, actionLabel, actionListener);
    }

    public void handleInfo(String message) {
        handleShowSnackBar(message, IxdarenFragment.MessageType.MESSAGE, null, null);
    }

    public void handleInfoWithAction(ResponseUtil.TheLottThrowable theLottThrowable, String actionLabel, LottoHelper.ISnackBarActionListener actionListener) {
        handleErrorOrWarning(theLottThrowable, IxdarenFragment.MessageType.MESSAGE, actionLabel, actionListener);
    }

    public void handleWarning(ResponseUtil.TheLottThrowable theLottThrowable) {
        handleErrorOrWarning(theLottThrowable, IxdarenFragment.MessageType.WARNING, null, null);
    }

    public void handleWarningWithAction(ResponseUtil.TheLottThrowable theLottThrowable, String actionLabel, LottoHelper.ISnackBarActionListener actionListener) {
        handleErrorOrWarning(theLottThrowable, IxdarenFragment.MessageType.WARNING, actionLabel, actionListener);
    }

    public void dismissSnackBar() {
        LottoHelper.dismissSnackBar(snackbar);
    }

    private void handleErrorOrWarning(ResponseUtil.TheLottThrowable theLottThrowable, IxdarenFragment.MessageType type, String actionLabel, LottoHelper.ISnackBarActionListener actionListener) {
        // A null throwable shows nothing and triggers no logout check.
        if (theLottThrowable == null) {
            return;
        }

        // Errors that LottoHelper classifies as logout errors go to the logout check instead of a
        // snackbar, and a handled session-timeout exception is logged.
        if (shouldLogout(theLottThrowable)) {
            proceedLogout(theLottThrowable);
            LogUtil.logHandledException(new Throwable("session timeout exception"));
        } else {
            handleShowSnackBar(theLottThrowable.toDisplayableString(), type, actionLabel, actionListener);
        }
    }

    private void handleShowSnackBar(String message, IxdarenFragment.MessageType type, String actionLabel, LottoHelper.ISnackBarActionListener actionListener) {
        Activity activity = getActivity();

        // Needs an attached activity and a message that passes JavaUtil.isValidStr; otherwise
        // nothing is shown and the previous snackbar reference is kept.
        if (activity != null && JavaUtil.isValidStr(message)) {
            // The snackbar is anchored to the activity's root_coordinator view, not to this
            // fragment's own view.
            View view = activity.findViewById(R.id.root_coordinator);
            Snackbar snackbar = LottoHelper.createSnackBar(view, message, type, actionLabel, actionListener);
            this.snackbar = snackbar;
            snackbar.show();
        }
    }

    private void proceedLogout(ResponseUtil.TheLottThrowable theLottThrowable) {
        // Whether this fragment is at the account hub is passed to LottoHelper, which decides how
        // the logout proceeds.
        boolean canProceedLogout = isAtAccountHub();

        LottoHelper.proceedLogoutCheck(getActivity(), theLottThrowable, canProceedLogout);
    }

    private boolean shouldLogout(ResponseUtil.TheLottThrowable theLottThrowable) {
        return LottoHelper.isLogoutError(theLottThrowable);
    }

    protected boolean isAtAccountHub() {
        // Overridable; the default asks LottoHelper using fragmentCallbackListener, which is
        // resolved in initCallbackListener.
        return LottoHelper.isAtAccountHub(fragmentCallbackListener);
    }

    public boolean shouldShowTutorial() {
        return shouldShowTutorial;
    }

}
