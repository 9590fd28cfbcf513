/*
 * Shows the favourites screen as three alternative panels (logged out, logged in with no
 * favourites, logged in with a favourites list), and the presenter chooses which one is visible
 * through the RequiredViewOps callbacks. The presenter is built in onAttach, and
 * presenter.onCreate is called again on every resume, on pull-to-refresh and after a successful
 * login result, so those are the points where the screen reloads. Views are looked up once in
 * onViewCreated, and each show method ignores the call while its view is still null. A tapped list
 * item goes from the adapter listener to presenter.onListItemClick. Tapping the membership panel
 * starts a manual-entry ScanService, whose activity result is forwarded from onActivityResult; an
 * entered card number goes to presenter.tryLinkCard.
 */
package com.ixdaren.android.fragment.fav_hub.favourite_fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.activity.scan_activities.ScanService;
import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.AbstractLoggedInFragmentBuilder;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.IFragmentBuilder;
import com.ixdaren.android.fragment.fav_hub.FavouriteViewModel;
import com.ixdaren.android.fragment.fav_hub.favourite_detail_fragment.FavouriteDetailNavigationEvent;
import com.ixdaren.android.fragment.fav_hub.favourite_detail_fragment.view.FavouriteDetailFragment;
import com.ixdaren.android.fragment.fav_hub.favourite_detail_fragment.view.FavouriteLimitedDetailFragment;
import com.ixdaren.android.fragment.fav_hub.favourite_fragment.FavouriteFragmentMVP;
import com.ixdaren.android.fragment.fav_hub.favourite_fragment.presenter.FavouritePresenter;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.services.membership.LocalMembershipCardService;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.CommandPool;
import com.ixdaren.android.utility.ICommand;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.gradients.Gradient3;
import com.ixdaren.android.widgets.SatLottoMsgWidget;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.syretra.android.R;

import java.util.List;

public class FavouriteFragment extends IxdarenFragment implements FavouriteFragmentMVP.RequiredViewOps {

    /**
     * Request code used for both the login and the join-up activity. onActivityResult matches it
     * to reload favourites after a successful login.
     */
    private final static int ACTION_LOGIN_FAVOURITE_HOME = 11;
    private FragmentCallbackListener fragmentCallbackListener;
    private FavouriteFragmentMVP.PresenterOps presenter;
    private LinearLayout favLoggedOutLayout;
    private LinearLayout noFavLayout;
    private SwipeRefreshLayout favWithFavLayout;
    private RecyclerView favouriteRv;
    private FavouriteRvAdapter favRvAdapter;
    private MenuItem menuItem;
    private SatLottoMsgWidget satLottoMsgWidget;
    /**
     * Stays null until the membership panel is tapped, so onActivityResult checks for null before
     * forwarding results to it.
     */
    private ScanService scanService;

    //Start of object listener callback ----------------------------------------------------------------
    FavouriteRvAdapter.IOnItemClickListener onClickFavouriteItemListener = new FavouriteRvAdapter.IOnItemClickListener() {
        @Override
        public void onClickOn(FavouriteViewModel favouriteViewModel) {
            onClickFavourite(favouriteViewModel);
        }
    };

    private void onClickFavourite(FavouriteViewModel favouriteViewModel) {
        presenter.onListItemClick(favouriteViewModel);
    }
    //End of object listener callback -------------------------------------------------------------------

    public static FavouriteFragment newInstance() {
        return new FavouriteFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The navigation listener is resolved from this fragment's host and is used only by
        // navigateToFavouriteDetailFragment.
        fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, this);
        // Building the presenter here means it exists before onCreateOptionsMenu, onResume and
        // onActivityResult, all of which call it.
        presenter = new FavouritePresenter(this, new SharedPrefRepositoryImpl(context), LocalMembershipCardService.getInstance(SharedPreferenceWrapper.getInstance()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and menuItem stays null, so
        // showFavMenu would do nothing.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.favourite_home_layout, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        favLoggedOutLayout = (LinearLayout) view.findViewById(R.id.fav_logged_out_layout);
        favWithFavLayout = (SwipeRefreshLayout) view.findViewById(R.id.fav_with_fav_layout);
        noFavLayout = (LinearLayout) view.findViewById(R.id.no_fav_layout);
        satLottoMsgWidget = view.findViewById(R.id.ixdaren_msg_old_fav);

        // All three panels are wired once here whatever the login state is; only their visibility
        // changes later.
        initLoggedOutLayout(favLoggedOutLayout);
        initLoggedInWithoutFav(noFavLayout);
        initLoggedInWithFav(favWithFavLayout);

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Calling presenter.onCreate on every resume reloads the favourites each time the user
        // returns to this screen, not only the first time.
        presenter.onCreate();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fav_home_menu, menu);
        // The item is stored before presenter.onCreateOptionsMenu runs, so a showFavMenu call made
        // from there has an item to toggle.
        menuItem = menu.findItem(R.id.link_membership_menu);
        presenter.onCreateOptionsMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK carrying this fragment's login request code reloads; a cancelled login
        // leaves the screen as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ACTION_LOGIN_FAVOURITE_HOME) {
                presenter.onCreate();
            }
        }
        // This check is independent of the one above, so a successful result is forwarded to the
        // scan service whenever it recognises the request code.
        if (resultCode == Activity.RESULT_OK && scanService != null && scanService.isScanServiceRequestCode(requestCode)) {
            scanService.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public String getClassNameTag() {
        return FavouriteFragment.class.getSimpleName();
    }

    @Override
    public void showFavLoggedOutScreen(boolean value) {
        // Each show method sets only its own panel, so the presenter must call all three to get
        // exactly one panel visible.
        if (favLoggedOutLayout != null) {
            favLoggedOutLayout.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showFavLoggedInWithFav(boolean value) {
        if (favWithFavLayout != null) {
            favWithFavLayout.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showFavLoggedInWithOutFav(boolean value) {
        if (noFavLayout != null) {
            noFavLayout.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showFavMenu(boolean value) {
        if (menuItem != null) {
            menuItem.setVisible(value);
        }
    }

    @Override
    public void populateFavourites(List<FavouriteViewModel> favourites) {
        // The first call creates the adapter with the click listener. Later calls reuse it, swap
        // in the new list and notify it, so the listener is attached once.
        if (favRvAdapter == null) {
            favRvAdapter = new FavouriteRvAdapter(favourites, onClickFavouriteItemListener);
        } else {
            favRvAdapter.updateDataSet(favourites);
            favRvAdapter.notifyDataSetChanged();
        }
        favouriteRv.setAdapter(favRvAdapter);
    }

    @Override
    public void showSatLottoMessage(String name) {
        // Unlike the show methods, this does not check for null, so it is only valid after
        // onViewCreated.
        satLottoMsgWidget.showMessageWithProductName(name);
    }

    @Override
    public void navigateToFavouriteDetailFragment(FavouriteViewModel favouriteViewModel) {
        // Favourites whose product id is a POOLS product open the limited detail fragment. Every
        // other product opens the full detail fragment.
        if(LottoProductProvider.ProductType.POOLS.is(favouriteViewModel.getProductId())){//limited info
            fragmentCallbackListener.navigateTo(new FavouriteDetailNavigationEvent(FavouriteLimitedDetailFragment.Companion.newInstance(favouriteViewModel)));
        } else{//full info
            fragmentCallbackListener.navigateTo(new FavouriteDetailNavigationEvent(FavouriteDetailFragment.Companion.newInstance(favouriteViewModel)));
        }
    }

    @Override
    public void showLoading() {
        // Uses the opaque loading mode from the base fragment.
        handleShowLoading(LoadingMode.OPAQUE);
    }

    @Override
    public void hideLoading() {
        handleHideLoading();
    }

    @Override
    public void showRetry() {
        handleShowRetry();
    }

    @Override
    public void hideRetry() {
        handleHideRetry();
    }

    @Override
    protected void onRetryClick() {
        // The base fragment's retry button delegates to the presenter, which decides what to
        // reload.
        presenter.onRetryClick();
    }

    private void initLoggedOutLayout(View view) {

        // R.id.background is looked up inside the panel that was passed in, because the
        // no-favourites panel uses the same id and a lookup on the whole layout could return the
        // wrong view.
        ViewGroup loginLayout = (ViewGroup) view.findViewById(R.id.background);
        Button loginButton = view.findViewById(R.id.login_btn);
        Button joinUp = view.findViewById(R.id.join_up_btn);

        if (loginLayout != null) {
            AndroidHelper.setBackgroundFromDrawable(loginLayout, new Gradient3());
        }

        if (loginButton != null) {
            InstrumentationCallbacks.setOnClickListenerCalled(loginButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showLoginActivity();
                }
            });
        }

        if (joinUp != null) {

            InstrumentationCallbacks.setOnClickListenerCalled(joinUp, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showJoinUpActivity();
                }
            });
        }

    }

    private void showLoginActivity() {
        // Login and join-up both open the login activity with the same request code, so either
        // path reloads favourites on success.
        LottoHelper.showLoginActivity(FavouriteFragment.this, this.getContext(), ACTION_LOGIN_FAVOURITE_HOME);
    }

    private void showJoinUpActivity() {
        // The extra true argument is the only difference from showLoginActivity.
        LottoHelper.showLoginActivity(FavouriteFragment.this, this.getContext(), ACTION_LOGIN_FAVOURITE_HOME, true);
    }


    //Start of init user FAV LOGGED IN but NO FAV SCREEN functions
    private void initLoggedInWithoutFav(View view) {
        ViewGroup loginLayout = (ViewGroup) view.findViewById(R.id.background);
        initMembershipPanel(view);

        Button buyOnlineTicketBtn = (Button) view.findViewById(R.id.buy_ticket_btn);
        if (loginLayout != null) {
            AndroidHelper.setBackgroundFromDrawable(loginLayout, new Gradient3());
        }

        if (buyOnlineTicketBtn != null) {
            InstrumentationCallbacks.setOnClickListenerCalled(buyOnlineTicketBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The home-screen call needs this fragment's activity, which is unavailable
                    // once the fragment is detached, so taps while detached are ignored.
                    if (FavouriteFragment.this.isAdded()) {
                        FrontPageRefactor.goToHomeScreen(FavouriteFragment.this.getActivity());
                    }
                }
            });
        }
    }

    private void initMembershipPanel(View view){

        // The with-favourites panel calls this as well, so the same link-card tap handling exists
        // in both logged-in panels.
        ViewGroup vLinkLayout = (ViewGroup)view.findViewById(R.id.manage_fav_layout);

        if (vLinkLayout != null) {
            InstrumentationCallbacks.setOnClickListenerCalled(vLinkLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linkMembershipCardClick();
                }
            });
        }
    }



    private void linkMembershipCardClick() {
        // The scan service is only created while the fragment is attached, because getFragment
        // hands this fragment to the service.
        if (this.isAdded()) {
            // The service is started in MANUAL mode. Only onManualSuccess acts, passing the typed
            // card number to the presenter; the scan callbacks are left empty.
            scanService = new ScanService(ScanService.EntryType.MANUAL, new ScanService.ScanServiceListener() {
                @Override
                public void onScanSuccess(String scanCode) {}

                @Override
                public void onManualSuccess(String cardNumber) {
                    FavouriteFragment.this.presenter.tryLinkCard(cardNumber);
                }

                @Override
                public Fragment getFragment() {
                    return FavouriteFragment.this;
                }

                @Override
                public void onScanManualSuccess(String code, String msg) {}
            });
            // Each tap replaces scanService with a new instance, so onActivityResult forwards
            // results to the most recently started one.
            scanService.execute();
        }
    }
    //End of init user FAV LOGGED IN but NO FAV SCREEN ------------------------

    private void initLoggedInWithFav(View view) {
        favouriteRv = (RecyclerView) view.findViewById(R.id.favourites_list);
        if (favouriteRv != null) {
            // favouriteRv may be absent from the layout, but populateFavourites later uses it
            // without this check.
            favouriteRv.setLayoutManager(new LinearLayoutManager(this.getContext()));
        }
        favWithFavLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                  @Override
                                                  public void onRefresh() {
                                                      onPullDownToRefresh();
                                                  }
                                              }

        );
        initMembershipPanel(view);
    }

    private void onPullDownToRefresh() {
        // The swipe spinner is stopped straight away, so the reload that follows does not keep the
        // pull indicator showing.
        favWithFavLayout.setRefreshing(false);
        presenter.onCreate();

    }

    @Override
    public String getTitle() {
        // A fixed English title, not a string resource.
        return "Favourites";
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.BLACK;
    }

    @Override
    public int getTopBarColor() {
        return R.color.WHITE;
    }

    public static IFragmentBuilder obtainBuilder() {
        // The builder returns a null fragment and no query commands, so it supplies only the
        // logged-in behaviour of AbstractLoggedInFragmentBuilder.
        return new AbstractLoggedInFragmentBuilder<FavouriteFragment>() {
            @Override
            public FavouriteFragment buildFragment(CommandPool commandPool) {
                return null;
            }

            @Override
            public ICommand[] buildQueryCommands(Bundle data) {
                return new ICommand[0];
            }
        };
    }

}
