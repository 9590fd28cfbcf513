package com.google.android.gms.maps.internal;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.UnaryOperator;

/**
 * Stands in for the maps module of Google Play services: the class play-services-maps 17.0.0 loads
 * through the Play services package's context and talks to over binder calls (ICreator). It hands
 * out the map fragment, camera update and bitmap descriptor delegates; the map calls back when
 * ready, keeps its camera (moves, zoom), a projection's visible region (Web Mercator over the map
 * view's size) and its markers in memory, and draws nothing. Only the calls the app and
 * android-maps-utils make are answered; any other throws.
 */
public class CreatorImpl extends Remote {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile MapDelegate newest;

    public CreatorImpl() {
        super("internal.ICreator");
    }

    /** The titles of the markers on the newest map. */
    public static List<String> markerTitles() {
        List<String> titles = new ArrayList<>();
        if (newest != null) for (MapDelegate.MarkerDelegate m : newest.markers) titles.add(m.options.getTitle());
        return titles;
    }

    @Override
    Object call(int code, Parcel in) {
        switch (code) {
            case 2: return new FragmentDelegate(); // newMapFragmentDelegate(activity)
            case 4: return new CameraUpdates();
            case 5: return new BitmapDescriptors();
            case 6: return null; // init(resources, version)
            default: throw unanswered(code);
        }
    }

    static class FragmentDelegate extends Remote {
        View view;
        MapDelegate map;

        FragmentDelegate() {
            super("internal.IMapFragmentDelegate");
        }

        @Override
        Object call(int code, Parcel in) {
            switch (code) {
                case 4: // onCreateView(inflater, container, state)
                    view = new View(((LayoutInflater) unwrap(in)).getContext());
                    return ObjectWrapper.wrap(view);
                case 10: return 0; // onSaveInstanceState: nothing to keep
                case 12: // getMapAsync(callback): answered once the map is ready, on the main thread
                    IBinder callback = in.readStrongBinder();
                    if (map == null) map = new MapDelegate(this);
                    newest = map;
                    MAIN.post(() -> callBack(callback, "internal.IOnMapReadyCallback", p -> p.writeStrongBinder(map)));
                    return null;
                case 2: case 3: case 5: case 6: case 7: case 8: case 9: case 15: case 16:
                    return null; // onInflate .. onStop: nothing drawn, nothing to start or stop
                default: throw unanswered(code);
            }
        }
    }

    static class MapDelegate extends Remote {
        final FragmentDelegate fragment;
        final List<MarkerDelegate> markers = new CopyOnWriteArrayList<>();
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0); // the whole world at the least zoom
        IBinder cameraListener;

        MapDelegate(FragmentDelegate fragment) {
            super("internal.IGoogleMapDelegate");
            this.fragment = fragment;
        }

        @Override
        Object call(int code, Parcel in) {
            switch (code) {
                case 1: return camera;
                case 4: case 5: case 6: // moveCamera, animateCamera (at once: nothing to animate), with a callback
                    UnaryOperator<CameraPosition> update = unwrap(in);
                    IBinder finished = code == 6 ? in.readStrongBinder() : null;
                    CameraPosition moved = update.apply(camera);
                    camera = new CameraPosition(moved.target, Math.max(2, Math.min(21, moved.zoom)), moved.tilt, moved.bearing);
                    CameraPosition now = camera;
                    MAIN.post(() -> {
                        if (cameraListener != null) callBack(cameraListener, "internal.IOnCameraChangeListener", p -> {
                            p.writeInt(1);
                            now.writeToParcel(p, 0);
                        });
                        if (finished != null) callBack(finished, "internal.ICancelableCallback", p -> { }); // onFinish
                    });
                    return null;
                case 11: // addMarker(options)
                    MarkerDelegate marker = new MarkerDelegate(read(in, MarkerOptions.CREATOR));
                    markers.add(marker);
                    return marker;
                case 26: return projection();
                case 27: cameraListener = in.readStrongBinder(); return null;
                case 22: case 30: case 33: case 36:
                    return null; // my location, marker clicks, info windows: nothing is shown or tapped
                default: throw unanswered(code);
            }
        }

        /** The projection of the camera now: the map view's corners in Web Mercator at the camera's zoom. */
        Remote projection() {
            View view = fragment.view;
            double world = 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
            double x = (camera.target.longitude + 180) / 360 * world;
            double sin = Math.sin(Math.toRadians(camera.target.latitude));
            double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
            double w = view.getWidth() / 2.0, h = view.getHeight() / 2.0;
            LatLng nearLeft = at(x - w, y + h, world), nearRight = at(x + w, y + h, world);
            LatLng farLeft = at(x - w, y - h, world), farRight = at(x + w, y - h, world);
            VisibleRegion region = new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
            return new Remote("internal.IProjectionDelegate") {
                @Override
                Object call(int code, Parcel in) {
                    if (code == 3) return region; // getVisibleRegion
                    throw unanswered(code);
                }
            };
        }

        private static LatLng at(double x, double y, double world) {
            double longitude = Math.max(-180, Math.min(179.999999, x / world * 360 - 180));
            return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world)))), longitude);
        }

        class MarkerDelegate extends Remote {
            final MarkerOptions options;
            LatLng position;

            MarkerDelegate(MarkerOptions options) {
                super("model.internal.IMarkerDelegate");
                this.options = options;
                position = options.getPosition();
            }

            @Override
            Object call(int code, Parcel in) {
                switch (code) {
                    case 1: markers.remove(this); return null;
                    case 3: position = read(in, LatLng.CREATOR); return null;
                    case 4: return position;
                    case 16: return in.readStrongBinder() == this ? 1 : 0; // equalsRemote
                    case 17: return hashCode(); // hashCodeRemote
                    default: throw unanswered(code);
                }
            }
        }
    }

    /** CameraUpdateFactory's delegate: an update is the change it makes to the camera. */
    static class CameraUpdates extends Remote {
        CameraUpdates() {
            super("internal.ICameraUpdateFactoryDelegate");
        }

        @Override
        Object call(int code, Parcel in) {
            UnaryOperator<CameraPosition> update;
            if (code == 4) { // zoomTo(zoom)
                float zoom = in.readFloat();
                update = c -> new CameraPosition(c.target, zoom, c.tilt, c.bearing);
            } else if (code == 9) { // newLatLngZoom(target, zoom)
                LatLng target = read(in, LatLng.CREATOR);
                float zoom = in.readFloat();
                update = c -> new CameraPosition(target, zoom, c.tilt, c.bearing);
            } else throw unanswered(code);
            return ObjectWrapper.wrap(update);
        }
    }

    /** BitmapDescriptorFactory's delegate: a descriptor keeps its source (nothing is drawn from it). */
    static class BitmapDescriptors extends Remote {
        BitmapDescriptors() {
            super("model.internal.IBitmapDescriptorFactoryDelegate");
        }

        @Override
        Object call(int code, Parcel in) {
            if (code == 1) return ObjectWrapper.wrap(in.readInt()); // fromResource(id)
            if (code == 6) return ObjectWrapper.wrap(read(in, Bitmap.CREATOR)); // fromBitmap(bitmap)
            throw unanswered(code);
        }
    }
}
