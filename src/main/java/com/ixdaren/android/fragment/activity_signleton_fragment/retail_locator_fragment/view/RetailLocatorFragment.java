/*
 * Shows retail agencies as clustered pins on a Google map. When the map is ready and location
 * permission is already granted, it sets up clustering, marker info windows and a one-time camera
 * move to the user's location, then asks the presenter for agencies around a default postcode.
 * Results arrive through renderRetailLocationList, which adds them to the cluster manager and
 * zooms out until at least one is visible. Errors appear as toasts, and a retry panel sends the
 * default request again.
 */
package com.ixdaren.android.fragment.activity_signleton_fragment.retail_locator_fragment.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.ixdaren.analytics.AnalyticsUtilKtKt;
import com.ixdaren.android.activity.ActivityBase;
import com.ixdaren.android.data.RetailMapItem;
import com.ixdaren.android.fragment.activity_signleton_fragment.retail_locator_fragment.RetailLocatorMVP;
import com.ixdaren.android.fragment.activity_signleton_fragment.retail_locator_fragment.presenter.RetailLocatorPresenter;
import com.ixdaren.android.fragment.base_fragment.BaseFragment;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.api.ResponseUtil;
import com.syretra.android.R;

import java.util.List;

public class RetailLocatorFragment extends BaseFragment implements SearchView.OnQueryTextListener, RetailLocatorMVP.RequiredViewOps {

    /**
     * Stays null until onMapReady runs with permission granted; the camera and bounds helpers
     * below assume it is set.
     */
    private GoogleMap mGoogleMap;
    private RetailLocatorMVP.PresenterOps presenter;
    /**
     * Created in setupClusterManager; it receives the map's camera and marker events.
     */
    private ClusterManager<RetailMapItem> mClusterManager;
    private MapReadyCallbacks mMapObserver;
    /**
     * True until the first location fix has moved the camera.
     */
    private Boolean locationChangeMoveCamera = true;

    // auto show retry buttom pressed status
    private RelativeLayout rl_retry;

    /**
     * Set by newInstance; when true, the quick-access analytics state is not tracked.
     */
    private Boolean isFromAccount = false;
    // default location and distance for the retail location request
    private String DEFAULT_POSTCODE = "4000";
    private String DEFAULT_STATE = "QLD";
    /**
     * These defaults are used for both the first request and every retry.
     */
    private int DEFAULT_DISTANCE = 5000;

    public static RetailLocatorFragment newInstance(Boolean isFromAccount) {
        RetailLocatorFragment retailLocatorFragment = new RetailLocatorFragment();
        retailLocatorFragment.isFromAccount = isFromAccount;
        return retailLocatorFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment implements RequiredViewOps, so a presenter is created on every attach.
        if (this instanceof RetailLocatorMVP.RequiredViewOps)
            presenter = new RetailLocatorPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mtp_retail_locator_layout, container, false);
    }

    /**
     * Map setup is asynchronous: getMapAsync later calls MapReadyCallbacks.onMapReady, which sends
     * the first request. The retry panel sends the same default request again.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // try to touch the map fragment
        mMapObserver = new MapReadyCallbacks();
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(mMapObserver);
        rl_retry = view.findViewById(R.id.rl_retry);
        rl_retry.setOnClickListener(view1 -> {
            presenter.requestRetailLocation(DEFAULT_POSTCODE, DEFAULT_STATE, DEFAULT_DISTANCE);
        });
        if (!isFromAccount) {
            AnalyticsUtilKtKt.trackStateRF("QuickAccessFindStore");
        }

        // RetailLocatorPresenter.onCreate has an empty body.
        presenter.onCreate();
    }

    /**
     * The cast needs the host activity to be an ActivityBase, or it throws ClassCastException.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ActivityBase) getActivity()).setTitle("Store Locator", R.color.perfect_purple);
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public String getClassNameTag() {
        return RetailLocatorFragment.class.getSimpleName();
    }

    /**
     * Null or empty input is skipped, which also keeps checkBounds from zooming out with nothing
     * to find. The presenter passes its full accumulated list each time, and cluster() regroups
     * the markers after the add.
     */
    @Override
    public void renderRetailLocationList(List<RetailMapItem> retailMapItems) {
        if (retailMapItems == null || retailMapItems.isEmpty())
            return;
        mClusterManager.addItems(retailMapItems);
        mClusterManager.cluster();
        checkBounds(retailMapItems);
    }

    @Override
    public boolean hasBottomBar() {
        return false;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    // Zooms out step by step until at least one item is inside the visible region.
    private class ZoomToFindThread extends AsyncTask<Object, Void, Boolean> {
        LatLngBounds bounds;
        List<RetailMapItem> mapItemsList;

        /**
         * Only scans the list here; the bounds were read from the map in checkBounds before the
         * task started.
         */
        @Override
        protected Boolean doInBackground(Object... objects) {
            // The arguments come in the order checkBounds passes them: bounds first, then the item
            // list.
            bounds = (LatLngBounds) objects[0];
            mapItemsList = (List<RetailMapItem>) objects[1];

            for (RetailMapItem item : mapItemsList) {
                if (bounds.contains(item.getPosition()))
                    return true;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // With no item visible, it zooms out one level and checks again with fresh bounds once
            // the animation ends. For example, at zoom 15 with every item off screen, the camera
            // goes to 14, then 13, and so on until one item falls inside. If the animation is
            // cancelled, for instance by another camera move, the loop stops.
            if (!aBoolean) {
                float zoom = mGoogleMap.getCameraPosition().zoom;
                mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(zoom - 1), new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        checkBounds(mapItemsList);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }
    }

    /**
     * The visible region is read at the current camera position, so each pass of the zoom-out loop
     * tests new bounds.
     */
    private void checkBounds(List<RetailMapItem> mapItemsList) {
        LatLngBounds latLngBounds = mGoogleMap.getProjection().getVisibleRegion().latLngBounds;
        new ZoomToFindThread().execute(latLngBounds, mapItemsList);
    }

    /**
     * Animates the zoom around the current centre.
     */
    public void zoomTo(float zoom) {
        mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    /**
     * Jumps at once, with no animation.
     */
    public void moveCamera(LatLng position, float zoom) {
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, zoom));
    }

    @Override
    public void handleError(ResponseUtil.TheLottThrowable theLottThrowable) {
        showToast(theLottThrowable);
    }

    @Override
    public void handleWarning(ResponseUtil.TheLottThrowable theLottThrowable) {
        showToast(theLottThrowable);
    }

    /**
     * Nothing is shown when the throwable has no message.
     */
    private void showToast(ResponseUtil.TheLottThrowable theLottThrowable) {
        if (theLottThrowable.errorMessage != null)
            showToastMessage(theLottThrowable.errorMessage);
    }

    private void showToastMessage(String msg) {
        // getActivity() is null when the fragment is not added, so the toast is skipped then.
        if (isAdded()) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Custom renderer for clusters
     */
    private class RetailLocationRenderer extends DefaultClusterRenderer<RetailMapItem> {


        /**
         * Reads mGoogleMap and mClusterManager when it is built, so it must be created after both
         * are set, as setupClusterManager does.
         */
        public RetailLocationRenderer() {
            super(getContext(), mGoogleMap, mClusterManager);
        }

        /**
         * Each single pin carries the store name as title and the address as snippet; the info
         * window adapter in setupGoogleMap reads these back.
         */
        @Override
        protected void onBeforeClusterItemRendered(RetailMapItem item, MarkerOptions markerOptions) {
            super.onBeforeClusterItemRendered(item, markerOptions);
            markerOptions.title(item.store.name);
            markerOptions.snippet(item.store.address);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.mtp_icon_map_pin));
        }

        /**
         * Return the next pin is cluster or not.
         * Return true if there are more than 4 pins are displayed between a marker on map, otherwise false.
         */
        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            // For example, a group of 4 stays as four pins, and a group of 5 is drawn as one
            // cluster marker.
            return cluster.getSize() > 4;
        }
    }

    /**
     * Routes camera changes and marker clicks to the cluster manager, so mClusterManager must
     * exist first; onMapReady ensures this by calling setupClusterManager before this method. If
     * neither fine nor coarse location permission is granted, it stops after that and skips the
     * my-location layer, the custom info window and the camera move to the user.
     */
    private void setupGoogleMap() {
        if (mGoogleMap != null) {
            mGoogleMap.setOnCameraChangeListener(mClusterManager);
            mGoogleMap.setOnMarkerClickListener(mClusterManager);
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // no permission matter to proceed
                return;
            }
            mGoogleMap.setMyLocationEnabled(true);

            mGoogleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    // Returning null keeps the default window frame and fills it with
                    // getInfoContents.
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    View v = getActivity().getLayoutInflater().inflate(R.layout.mtp_info_window_layout, null);
                    TextView storeName = (TextView) v.findViewById(R.id.text_storeName);
                    TextView storeLocation = (TextView) v.findViewById(R.id.text_storeLocation);
                    storeName.setText(marker.getTitle());
                    // The snippet is the store address, parsed as HTML so any markup in it is
                    // rendered and not shown as text.
                    if (marker.getSnippet() != null)
                        storeLocation.setText(Html.fromHtml(marker.getSnippet()));
                    return v;
                }
            });

            mGoogleMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    // Centres on the first fix at zoom 15, and the flag then stops later fixes
                    // from moving the camera.
                    if (locationChangeMoveCamera) {
                        moveCamera(new LatLng(location.getLatitude(), location.getLongitude()), 15);
                        // @Optimize/Check: perhaps we should turn off OnMyLocationChangeListener, as we only need it initially.
                        locationChangeMoveCamera = false;
                    }
                }
            });
        }
    }

    /**
     * Does nothing while the map is null, which leaves mClusterManager null as well.
     */
    private void setupClusterManager() {
        if (mGoogleMap != null) {
            mClusterManager = new ClusterManager<RetailMapItem>(getContext(), mGoogleMap);
            mClusterManager.setRenderer(new RetailLocationRenderer());
            mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<RetailMapItem>() {
                @Override
                public boolean onClusterClick(Cluster<RetailMapItem> cluster) {
                    // Recentres on the cluster instantly at the current zoom, then animates two
                    // levels in, so zoom 10 becomes 12. Returning true consumes the click so the
                    // default cluster handling does not run.
                    float zoom = mGoogleMap.getCameraPosition().zoom;
                    moveCamera(cluster.getPosition(), zoom);
                    zoomTo(zoom + 2);
                    return true;
                }
            });
        }
    }

    /**
     * Only the GPS provider is checked. When it is off, the camera jumps to a fixed wide view at
     * zoom 4 and an error toast is shown, and onMapReady still sends the agency request
     * afterwards.
     */
    private void handleNoGPS() {
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            moveCamera(new LatLng(-24, 144), 4);
            handleError(new ResponseUtil.TheLottThrowable("GPS not available.", -1L));
        }
    }

    @Override
    public void showRetry() {
        // rl_retry is null until onViewCreated, so calls made before then do nothing.
        if (rl_retry != null) {
            rl_retry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideRetry() {
        if (rl_retry != null) {
            rl_retry.setVisibility(View.GONE);
        }
    }

    public class MapReadyCallbacks implements OnMapReadyCallback {

        @Override
        public void onMapReady(GoogleMap googleMap) {
            // Without permission, mGoogleMap stays null and none of the setup or the first request
            // happens.
            if (!AndroidHelper.isLocationPermissionGrantedNow(getActivity())) {
                // Permission is not requested here; only an already granted permission is used.
                return;
            }
            // This order matters: the cluster manager needs the map, setupGoogleMap needs the
            // cluster manager, and the first request's results are rendered through the cluster
            // manager.
            mGoogleMap = googleMap;
            setupClusterManager();
            setupGoogleMap();
            handleNoGPS();
            presenter.requestRetailLocation(DEFAULT_POSTCODE, DEFAULT_STATE, DEFAULT_DISTANCE);
        }
    }
}
