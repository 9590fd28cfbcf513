/*
 * Base fragment for pages hosted inside a hub. It borrows the hub's loading and retry overlays and
 * records whether this page showed them. It also offers helpers for posting UI work, showing
 * dialog fragments and removing fragments by tag. In onViewCreated, when the callback listener is
 * a BaseHubFragment that has a view, it finds both overlays and routes retry clicks to
 * onRetryClick. onCreate builds the presenter and a CompositeSubscription, and onResume asks the
 * presenter to refresh the cart badge. onDestroy unsubscribes, and onDestroyView hides the
 * overlays and drops its references to them.
 */
package com.ixdaren.android.fragment.ixdaren_fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.ExceptionHandler;
import com.ixdaren.android.fragment.base_fragment.BaseFragment;
import com.ixdaren.android.fragment.hub_fragments.BaseHubFragment;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.syretra.android.R;
import com.syretra.android.common.Common;

import rx.subscriptions.CompositeSubscription;

public abstract class IxdarenFragment extends BaseFragment implements ExceptionHandler, IxdarenFragmentMVP.RequiredViewOps {

    /**
     * Maps each kind of message to a colour resource id. MESSAGE and SUCCESS share the same blue,
     * ERROR is red and WARNING is orange.
     */
    public enum MessageType {
        ERROR(R.color.message_red),
        MESSAGE(R.color.message_blue),
        SUCCESS(R.color.message_blue),
        WARNING(R.color.message_orange);

        public final int color;

        MessageType(int color) {
            this.color = color;
        }
    }

    /**
     * Chooses the loading overlay background in handleShowLoading. TRANSPARENT lets the page show
     * through, MASK is translucent white and OPAQUE is solid white.
     */
    public enum LoadingMode {
        MASK,
        OPAQUE,
        TRANSPARENT
    }

    /**
     * Created in onCreate and unsubscribed in onDestroy, so Rx work added here ends with the
     * fragment.
     */
    protected CompositeSubscription mSubscriptions;
    /**
     * Belongs to the hub's view, not this fragment. It is null before onViewCreated finds it and
     * again after onDestroyView, so every use checks for null.
     */
    protected RelativeLayout loadingLayout;
    /** True from this fragment's handleShowLoading until a handleHideLoading. */
    private boolean isShowingLoading;
    protected RelativeLayout rl_retry;
    /** True from this fragment's handleShowRetry until a handleHideRetry. */
    private boolean isShowingRetry;
    private IxdarenFragmentMVP.PresenterOps ixdarenPresenter;

    /**
     * Posts to the main looper, so it can be called from any thread. Even on the main thread the
     * runnable runs later, after the current message is handled.
     */
    public void enQueueUiChange(Runnable enQueuedUiChanger) {
        new Handler(Looper.getMainLooper()).post(enQueuedUiChanger);
    }

    /**
     * Builds a new repository on each call from the current context, which is null while the
     * fragment is detached.
     */
    protected SharedPrefRepository getSharedPref(){
        return  new SharedPrefRepositoryImpl(getContext());
    }

    /**
     * new Handler() binds to the calling thread's looper, so unlike the other overload this must
     * run on a thread with a Looper. The runnable runs on that same thread after delayMillis.
     */
    protected void enQueueUiChange(int delayMillis, Runnable enQueuedUiChanger) {
        new Handler().postDelayed(enQueuedUiChanger, delayMillis);
    }

    public void handleHideLoading() {
        // The flag is cleared even when no layout was found, so isShowingLoading stays accurate
        // for pages hosted outside a hub.
        isShowingLoading = false;
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.GONE);
    }

    /** The hub's loading overlay is shared, so only the page that showed it knows to hide it. */
    protected boolean isShowingLoading() {
        return isShowingLoading;
    }

    protected void handleHideRetry() {
        isShowingRetry = false;
        if (null != rl_retry) {
            rl_retry.setVisibility(View.GONE);
        }
    }

    protected void handleShowLoading() {
        handleShowLoading(LoadingMode.TRANSPARENT);
    }

    /**
     * Sets the flag first, then colours and shows the overlay only if it exists. Example: MASK
     * gives white with alpha 180 of 255, about 70% opaque.
     */
    protected void handleShowLoading(LoadingMode loadingMode) {
        isShowingLoading = true;
        if (loadingLayout != null) {
            switch (loadingMode) {
                case TRANSPARENT: {
                    loadingLayout.setBackgroundColor(Color.TRANSPARENT);
                    break;
                }
                case MASK: {
                    loadingLayout.setBackgroundColor(AndroidHelper.createTransparentColor(Color.WHITE, 180));
                    break;
                }
                // The default case sits with OPAQUE, so any mode not listed also gets solid white.
                default:
                case OPAQUE: {
                    loadingLayout.setBackgroundColor(Color.WHITE);
                    break;
                }
            }
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /** The hub's retry overlay is shared as well, so only the page that showed it knows to hide it. */
    protected boolean isShowingRetry() {
        return isShowingRetry;
    }

    protected void handleShowRetry() {
        isShowingRetry = true;
        if (null != rl_retry) {
            rl_retry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        handleHideLoading();
    }

    @Override
    public void hideRetry() {
        handleHideRetry();
    }

    /**
     * Manager that holds this fragment, used by the dialog helpers and by
     * removeFragmentByTagIfExists.
     */
    public FragmentManager obtainFragmentManager() {
        return getFragmentManager();
    }

    @Override
    public boolean onBackPressed() {
        // Hides the soft keyboard before the base back handling, so it does not stay open over the
        // page shown next.
        AndroidHelper.dismissKeyboard(this.getActivity());
        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ixdarenPresenter = new IxdarenPresenter();
        ixdarenPresenter.onCreate();

        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) {
            // An unsubscribed CompositeSubscription also unsubscribes anything added to it
            // afterwards.
            mSubscriptions.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The hub outlives this page's view, so a spinner or retry panel this page showed is
        // hidden here; otherwise it would remain over the hub. Nulling the references makes later
        // show and hide calls only update the flags.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
            loadingLayout = null;
        }
        if (rl_retry != null) {
            rl_retry.setVisibility(View.GONE);
            rl_retry = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so cart changes made on other screens appear when the user
        // returns.
        updateBottomBarCartBadge();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Outside a hub both overlays stay null and the show and hide calls only toggle the flags.
        if(fragmentCallbackListener != null && fragmentCallbackListener instanceof BaseHubFragment) {
            View hubView = ((BaseHubFragment) fragmentCallbackListener).getView();
            if(hubView != null) {
                loadingLayout = (RelativeLayout) hubView.findViewById(R.id.loading_container_id);
                rl_retry = (RelativeLayout) hubView.findViewById(R.id.rl_retry);
                // Each page replaces the listener when its view is created. Retry clicks therefore
                // reach the onRetryClick of the page that most recently created its view.
                if(null != rl_retry) rl_retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetryClick();
                    }
                });
            }
        }
    }

    /**
     * Empty default; pages that offer retry override this.
     */
    protected void onRetryClick() {

    }

    protected void refreshBalance() {
        final FragmentActivity activity = getActivity();
        // Only refreshes while attached to an activity and while the user is signed on.
        if (activity != null && Syretra.getIsSignedOn()){
            Common.doRefreshBalanceViaRetrofit( activity );
        }
    }

    public void showDialogFragmentNoResult(DialogFragment dialogFragment) {
        // Reuses the dialog's own tag. A fragment that has not been added has no tag, so it is
        // then shown with a null tag.
        showDialogFragmentNoResult(dialogFragment, dialogFragment.getTag());
    }

    protected void showDialogFragmentNoResult(DialogFragment dialogFragment, String fragmentTag) {
        ShowFragmentUtil.showFragment(dialogFragment, obtainFragmentManager(), fragmentTag);
    }

    protected void showDialogFragmentForResult(Fragment calledFragment,
                                               DialogFragment dialogFragment,
                                               Fragment targetFragment,
                                               int requestCode) {
        ShowFragmentUtil.showFragmentForResult(calledFragment, dialogFragment, targetFragment, requestCode);
    }

    public void showDialogFragmentForResult(Fragment calledFragment,
                                            DialogFragment dialogFragment,
                                            int requestCode) {
        // This fragment is both the caller and the target that receives the dialog's result.
        showDialogFragmentForResult(calledFragment, dialogFragment, calledFragment, requestCode);
    }

    protected void showDialogFragmentForResult(Fragment calledFragment,
                                               DialogFragment dialogFragment,
                                               int requestCode,
                                               String fragmentTag) {
        ShowFragmentUtil.showFragmentForResult(calledFragment, dialogFragment, requestCode, fragmentTag);
    }

    @Override
    public void showLoading() {
        // Uses OPAQUE, whereas the no-argument handleShowLoading uses TRANSPARENT.
        handleShowLoading(LoadingMode.OPAQUE);
    }

    @Override
    public void showRetry() {
        handleShowRetry();
    }

    public void updateBottomBarCartBadge() {
        if(ixdarenPresenter != null){
            ixdarenPresenter.updateBottomBarCartBadge(getActivity(), this);
        }
    }

    /**
     * Inflates the single text button menu into the header. It returns the TextView inside the
     * item's action view so the caller can set its text and click handling.
     */
    public static TextView addSingleTextButtonToHeader(Menu menu, MenuInflater inflater) {

        //Add the single text menu item
        inflater.inflate(R.menu.single_text_button, menu);

        MenuItem item = menu.findItem(R.id.singleTextButtonMenuItem);
        View actionView = item.getActionView();
        return actionView.findViewById(R.id.singleTextButton1);
    }

    protected void removeFragmentByTagIfExists(String fragmentTag){
        // The transaction is committed only when a fragment with the tag is found; otherwise it is
        // abandoned uncommitted. commit is asynchronous, so the removal happens later.
        FragmentTransaction fragmentTransaction = obtainFragmentManager().beginTransaction();
        Fragment fragment = obtainFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
    }
}
