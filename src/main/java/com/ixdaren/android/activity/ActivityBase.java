/*
 * Hosts fragments in a shared shell of toolbar, collapsing title image, content frame and bottom
 * bar, and logs each lifecycle step under the subclass's name. BaseFragment instances report
 * resume, title, colour and toolbar changes through the listener callbacks, and the activity
 * restyles the shell to match. Back presses go first to the visible BaseFragments, then to the
 * framework. A fragment that starts an activity for result is kept in waitingForResultFragment so
 * the result can be forwarded back to it.
 */
package com.ixdaren.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.base_fragment.BaseFragment;
import com.ixdaren.android.fragment.base_fragment.BaseFragmentCallbackListener;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.LogUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.widgets.jurisdiction_indicator.JurisdictionIndicatorView;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;
import com.syretra.android.common.Common;

import java.util.List;

public class ActivityBase extends BaseActivity implements FragmentManager.OnBackStackChangedListener, BaseFragmentCallbackListener {

    public static final String TAG = ActivityBase.class.getSimpleName();

    /**
     * Set by startActivityFromFragment and read in onActivityResult; holds the fragment that the
     * next result goes to, or null when none is waiting.
     */
    private Fragment waitingForResultFragment;
    
    /**
     * Lets onActivityResult tell whether the fragment started another activity while it handled
     * its result: startActivityFromFragment sets it false, and onActivityResult sets it true just
     * before forwarding.
     */
    boolean shouldResetFragment = false;

    private Toolbar toolbar;
    private CollapsingToolbarLayout toolbarLayout;
    private FrameLayout containerContent;
    private ViewGroup bottomBar;

    private ImageView titleImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        debug("onCreate");

        LogUtil.logIntent(getLogTag(), getIntent());

        super.onCreate(savedInstanceState);

        // We pretty much need everything callback that happens
        // with back stack changes
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // The base layout must be inflated before initLayout looks up the toolbar and container
        // views, and both must happen before onLayoutFragmentInit so that hook runs once the views
        // exist.
        setContentView(R.layout.mtp_activity_base);

        initLayout();

        onLayoutFragmentInit();
    }

    /**
     * Prefixes the concrete subclass name, so logs from different activities that share TAG can be
     * told apart.
     */
    private void debug(String msg){
        Log.d(TAG, getLogTag() + ": " + msg);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        debug("onPostCreate");

        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onStart() {

        debug("onStart");

        super.onStart();
    }

    @Override
    public void onRestart() {

        debug("onRestart");

        super.onRestart();
    }

    @Override
    public void onResume() {

        debug("onResume");

        LogUtil.logIntent(getLogTag(), getIntent());

        super.onResume();
    }

    @Override
    protected void onResumeFragments() {
        debug("onResumeFragments");
        super.onResumeFragments();
    }

    @Override
    protected void onPostResume() {

        debug("onPostResume");

        super.onPostResume();
    }

    @Override
    public void onPause() {

        debug("onPause");

        super.onPause();
    }

    @Override
    public void onStop() {

        debug("onStop");

        super.onStop();
    }

    @Override
    public void onDestroy() {

        debug("onDestroy");

        super.onDestroy();
    }

    @Override
    public void onUserLeaveHint() {

        debug("onUserLeaveHint");

        super.onUserLeaveHint();
    }

    @Override
    public void startActivity(Intent intent) {

        debug("startActivity");

        LogUtil.logIntent(getLogTag(), intent);

        // A failure to start, such as no activity matching the intent, is printed and dropped
        // instead of crashing the caller.
        try {
            super.startActivity(intent);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * getClass() gives the runtime subclass, so an ActivityMain instance logs as "ActivityMain".
     */
    private String getLogTag(){
        return getClass().getSimpleName();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        debug("startActivityForResult requestCode:" + requestCode);

        LogUtil.logIntent(getLogTag(), intent);

        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {

        debug("startActivityFromFragment requestCode:" + requestCode);

        LogUtil.logIntent(getLogTag(), intent);

        // Marks that a new wait has begun; if this runs inside a fragment's own onActivityResult,
        // onActivityResult then keeps the new fragment instead of clearing it.
        shouldResetFragment = false;

        waitingForResultFragment = fragment;

        // Goes through this class's own override, so the request is logged a second time there.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {

        // Below API 16 the options bundle is dropped and waitingForResultFragment is left as it
        // was.
        if (Build.VERSION.SDK_INT >= 16) {
            debug("startActivityFromFragment requestCode:" + requestCode);

            LogUtil.logIntent(getLogTag(), intent);

            shouldResetFragment = false;

            waitingForResultFragment = fragment;

            startActivityForResult(intent, requestCode, options);
        }
        else {
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        debug("onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);

        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.logIntent(getLogTag(), data);

        if (waitingForResultFragment != null) {

            // Example: fragment A starts activity B; when B returns, A receives the result and the
            // field is cleared. If A starts activity C from inside that handler,
            // shouldResetFragment turns false, so A stays recorded for C's result.
            shouldResetFragment = true;

            waitingForResultFragment.onActivityResult(requestCode, resultCode, data);

            if (shouldResetFragment)
                waitingForResultFragment = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

        debug("onNewIntent");

        LogUtil.logIntent(getLogTag(), intent);

        super.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {

        debug("onConfigurationChanged");

        super.onConfigurationChanged(config);
    }

    @Override
    public void onBackPressed() {

        debug("onBackPressed");

        // The helper may return null. Each visible BaseFragment is asked in list order, and the
        // first whose onBackPressed returns true consumes the press, so the fragments after it are
        // not asked.
        List<Fragment> fragmentList = LottoHelper.getFragmentsFrom(getSupportFragmentManager());

        BaseFragment fragmentHavingControl = null;

        boolean backHandled = false;

        if (fragmentList != null) {
            for (Fragment f : fragmentList) {
                if (f instanceof BaseFragment) {
                    BaseFragment bf = (BaseFragment) f;
                    // Hidden fragments are skipped even if they would handle back.
                    if (bf.isVisible() && bf.onBackPressed()) {
                        fragmentHavingControl = bf;
                        backHandled = true;
                        break;
                    }
                }
            }
        }

        if (!backHandled){

            debug("Back was not handled in any fragment");

            // Any exception from the framework's back handling is printed and swallowed, so the
            // press does nothing instead of crashing.
            try {
                super.onBackPressed();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        else {
            debug("Back was handled in " + fragmentHavingControl.getClassNameTag());
        }
    }

    @Override
    protected BaseActivity.ActivityCategory getActivityCategory() {
        return BaseActivity.ActivityCategory.NONE;
    }

    @Override
    protected String getNavBarTitle() {
        return "The Lott";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        debug("onCreateOptionsMenu");

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        debug("onPrepareOptionsMenu");

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        debug("onOptionsItemSelected:" + item.getTitle());

        int itemId = item.getItemId();

        switch (itemId) {

            // The toolbar's up arrow takes the same path as the system back button, so fragments
            // can intercept it too.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called from onCreate after setContentView; these view fields stay null until then, and the
     * title image starts hidden.
     */
    private void initLayout(){

        bottomBar = (ViewGroup) findViewById(R.id.layout_bottom_view);
        containerContent = (FrameLayout) findViewById(R.id.containerContent);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FrontPageRefactor.setupActionBarBackButton(this);
        toolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        titleImage = findViewById(R.id.title_image);
        setDefaultToolbarImage();
    }

    /**
     * The current company comes from Syretra.tempCompanyId when set. Otherwise it comes from the
     * current jurisdiction's company, falling back to LottoHelper.getCompanyId when the
     * jurisdiction is null or None. The jurisdiction always changes, but the company changes only
     * when it is unknown or differs from the new one. The home banner is refreshed last.
     */
    private void handleRequestToChangeJurisdiction(JurisdictionId jurisdictionId){

        String currCompanyId;

        JurisdictionId currCompanyIdJId = LottoHelper.getJurisdiction();

        if (Syretra.tempCompanyId == null) {

            if (currCompanyIdJId == null || JurisdictionId.None == currCompanyIdJId) {
                currCompanyId = LottoHelper.getCompanyId();
            }
            else{
                currCompanyId = currCompanyIdJId.company.name();
            }
        }
        else {
            currCompanyId = Syretra.tempCompanyId;
        }

        // change jurisdiction but doesnt change company
        LottoHelper.commenceChangeJurisdictionOnly(ActivityBase.this, jurisdictionId);

        // if new company change to new company
        if (currCompanyId == null || !currCompanyId.equals(jurisdictionId.company.name())) {
            LottoHelper.commenceChangeCompanyOnly(ActivityBase.this, jurisdictionId);
        }

        // Runs after both changes so the banner is set up from the state they leave behind.
        Common.setupHomeScreenBanner(ActivityBase.this);

    }

    @Override
    public void onBackStackChanged() {

        // Only logs the back stack entry names from index 0 upward; no state is changed.
        int count = getSupportFragmentManager().getBackStackEntryCount();

        debug("entryCount:" + count);

        for (int i = 0; i < count; i ++) {
            String nameEntryAt = getSupportFragmentManager().getBackStackEntryAt(i).getName();
            debug(nameEntryAt);
        }
    }


    private void setTitle(BaseFragment fragment){
        CharSequence title = fragment.getTitle();
        int textColor = getTitleColor(fragment);
        setTitle(title, textColor);
    }

    public void setTitle(CharSequence title, int textColor){

        // A null title leaves the current toolbar title as it is.
        if (title != null) {

           LottoHelper.updateTitleAndImage(this, title.toString(), textColor);
        }
    }

    private void setSubtitle(BaseFragment fragment){
        String subTitle = fragment.getSubtitle();
        // A null subtitle skips the update, so whatever subtitle was shown before stays.
        if (subTitle!=null){
            LottoHelper.updateSubTitle(this, subTitle, getTitleColor(fragment));
        }
    }

    /**
     * A value of 0 from the fragment means none was given and falls back to the WHITE colour
     * resource id, so the result is a resource id, not a packed colour.
     */
    private int getTitleColor(BaseFragment fragment){
        int textColor = fragment.getTopBarBackBtnAndTitleColor();
        if (textColor == 0){
            textColor = R.color.WHITE;
        }
        return textColor;
    }

    private void setToolbarTitleImage(@DrawableRes int resId){
        // Only on tablets is the image resized: full screen width, a height scaled to keep the
        // drawable's aspect ratio, and a top margin that pushes it below the action bar.
        if (Syretra.getAndroidHelper().isTablet()){
            Drawable drawable = Syretra.getAndroidHelper().getDrawable(resId);
            int height = drawable.getIntrinsicHeight();
            int width = drawable.getIntrinsicWidth();
            CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getCollapsingToolbarHeight(height, width)
            );
            TypedValue tv = new TypedValue();
            // The margin is the theme's actionBarSize in pixels, or 64dp when the attribute does
            // not resolve.
            if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
            {
                int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
                layoutParams.setMargins(0,actionBarHeight,0,0);
            }else{
                layoutParams.setMargins(0, AndroidHelper.dpToPx(64),0,0);
            }
            titleImage.setLayoutParams(layoutParams);
        }
        titleImage.setVisibility(View.VISIBLE);
        titleImage.setImageResource(resId);
        toolbarLayout.setScrimsShown(true);
    }

    /**
     * Scales the drawable's intrinsic height to the screen width: an 800x200 drawable on a
     * 1600-pixel-wide screen gives 1600 * 200 / 800 = 400 pixels. Multiplying before dividing
     * keeps integer precision, and an intrinsic width of 0 throws ArithmeticException.
     */
    private int getCollapsingToolbarHeight(int height, int width){
        int viewWidth = titleImage.getWidth();
        return (Resources.getSystem().getDisplayMetrics().widthPixels) * height / width;
    }

    private void setDefaultToolbarImage(){
        titleImage.setVisibility(View.GONE);
    }

    private void setToolbarBackbtnColor(int color){
        LottoHelper.customBackButton(this, getSupportActionBar(), color);
    }

    private void setToolBarTitleColor(int color){
        LottoHelper.updateTitleAndImage(this, null, color);
    }

    /**
     * topBarColorRes is a colour resource id. A value of 0 leaves both the status bar and the
     * toolbar unchanged.
     */
    private void setTopbarColor(int topBarColorRes) {
        if (topBarColorRes == 0){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // add - set color for statusbar
            int white = Syretra.getAndroidHelper().getColor(R.color.WHITE);
            int blueYonder = Syretra.getAndroidHelper().getColor(R.color.colorAccountToolBar);
            int topBarColor = Syretra.getAndroidHelper().getColor(topBarColorRes);
            int statusBarColor = topBarColor;
            // Example: a white or colorAccountToolBar top bar gets the colorLightStatusBar status
            // bar instead; any other colour is used for both bars. The status bar is set only on
            // Lollipop and later, the toolbar background on every version.
            if (topBarColor == white || topBarColor == blueYonder) {
                statusBarColor = Syretra.getAndroidHelper().getColor(R.color.colorLightStatusBar);
            }
            getWindow().setStatusBarColor(statusBarColor);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        int color = Syretra.getAndroidHelper().getColor(topBarColorRes != 0 ? topBarColorRes : R.color.colorPrimary);
        toolbar.setBackgroundColor(color);
    }

    public void showToolBar(BaseFragment fragment){
        toolbar.setVisibility(View.VISIBLE);
        // The cast needs containerContent's parent to be a CoordinatorLayout.
        // ScrollingViewBehavior lays the content out below the AppBarLayout and scrolls it with
        // the bar; hideToolBar removes the behavior so the content can take the freed space, and
        // requestLayout applies the change.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) containerContent.getLayoutParams();
        params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        containerContent.requestLayout();
    }

    public void hideToolBar(){
        toolbar.setVisibility(View.GONE);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) containerContent.getLayoutParams();
        params.setBehavior(null);
        containerContent.requestLayout();
    }
    
    public void controlBottomBar(boolean isVisible) {
        // bottomBar is null when the layout has no such view, and then nothing happens.
        if(bottomBar != null){
            bottomBar.setVisibility(isVisible ?  View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFragmentBaseResume(BaseFragment fragment) {
        debug("onFragmentBaseResume:" + fragment); 
        // Fragments for which isEmbedded() is true leave the shell untouched; only the others
        // restyle it on resume.
        if (!fragment.isEmbedded()) {
            setTitle(fragment);

            setSubtitle(fragment);

            JurisdictionIndicatorView jurisdictionIndicatorView = (JurisdictionIndicatorView) findViewById(R.id.jurisdictionIndicator);

            // The indicator is rebound and shown on each resume of a fragment that asks for it,
            // and hidden otherwise.
            if (fragment.shouldShowJurisdictionIndicator()) {
                initJurisdictionIndicator(jurisdictionIndicatorView);
            } else {
                jurisdictionIndicatorView.setVisibility(View.GONE);
            }

            setToolbarBackbtnColor(fragment.getTopBarBackBtnAndTitleColor());
            setTopbarColor(fragment.getTopBarColor());
            controlBottomBar(fragment.hasBottomBar());
            // The title image is hidden again on each resume; a fragment that wants one shows it
            // through onFragmentTitleImageChanged.
            setDefaultToolbarImage();
            if (fragment.hasToolBar()) {
                showToolBar(fragment);
            } else {
                hideToolBar();
            }
            
        }
    }

    private void initJurisdictionIndicator(JurisdictionIndicatorView jurisdictionIndicatorView) {
        JurisdictionIndicatorView.OnRequestToChangeListener listener = new JurisdictionIndicatorView.OnRequestToChangeListener() {
            @Override
            public void onRequestToChange(JurisdictionId jurisdictionId) {
                handleRequestToChangeJurisdiction(jurisdictionId);
            }
        };
        // Old listeners are cleared first, so repeated resumes do not stack duplicate callbacks; a
        // change request then reaches handleRequestToChangeJurisdiction.
        jurisdictionIndicatorView.clearOnRequestToChangeJurisdictionListener();
        jurisdictionIndicatorView.clearOnEmitEventListener();
        jurisdictionIndicatorView.addOnRequestToChangeJurisdictionListener(listener);
        jurisdictionIndicatorView.setSharedPref(new SharedPrefRepositoryImpl(this));
        jurisdictionIndicatorView.onCreate();
        jurisdictionIndicatorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFragmentBasePause(BaseFragment fragment) {
        
    }

    @Override
    public void onChangeFragmentTitle(BaseFragment fragment) {
        setTitle(fragment);

        setSubtitle(fragment);
    }

    @Override
    public void onFragmentTitleImageChanged(BaseFragment fragment) {
        // On tablets this also resizes the image to the screen width.
        setToolbarTitleImage(fragment.getToolbarTitleImageRes());
    }

    @Override
    public void onFragmentToolbarBannerStateChanged(BaseFragment fragment) {
        // toolbarLayout is null only if the layout lacks the view or initLayout has not run yet.
        if (toolbarLayout != null) {
            toolbarLayout.setScrimsShown(fragment.displayToolbarBannerState());
        }
    }

    @Override
    public void onChangeToolbarColor(BaseFragment fragment) {
        setTopbarColor(fragment.getTopBarColor());
        setToolbarBackbtnColor(fragment.getTopBarBackBtnAndTitleColor());
        // The title colour here uses the fragment's raw value, without the WHITE fallback that
        // getTitleColor applies.
        setToolBarTitleColor(fragment.getTopBarBackBtnAndTitleColor());
    }

    @Override
    public void onFragmentToolbarVisibilityChanged(BaseFragment fragment) {
        if (fragment.hasToolBar()) {
            showToolBar(fragment);
        } else {
            hideToolBar();
        }
    }
}
