package start;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's Google Play services, which Robolectric lacks (Session's shadows): the
 * map's renderer is a plain one that draws nothing (the app's map code runs: markers, overlays,
 * camera), the fused location provider reports the device's position that the start command's
 * {@code location <lat> <lng>} sets, and the platform's geocoder (whose backend a device's Play
 * services provide) finds the addresses that {@code address <name> <state>, <city>, <district>} told it.
 */
public final class PlayServices {
    /** The device's position (null until {@code location}) and the callbacks that asked for updates. */
    private static Location position;
    private static final List<LocationCallback> callbacks = new ArrayList<>();

    /** The device moves to lat, lng: each location request gets the fix. */
    static void moveTo(double lat, double lng) {
        position = new Location(LocationManager.GPS_PROVIDER);
        position.setLatitude(lat);
        position.setLongitude(lng);
        position.setTime(System.currentTimeMillis());
        for (LocationCallback callback : new ArrayList<>(callbacks)) report(callback);
    }

    /** The addresses the geocoding backend knows, by the name (a postal code) they are looked up with. */
    private static final Map<String, Address> addresses = new ConcurrentHashMap<>();

    /** The geocoder learns the address of name (prefecture, city, district: Address's admin area, locality, sub-locality). */
    public static void knowAddress(String name, String state, String city, String district) {
        Address address = new Address(Locale.getDefault());
        address.setAdminArea(state);
        address.setLocality(city);
        address.setSubLocality(district);
        addresses.put(name, address);
    }

    private static void report(LocationCallback callback) {
        if (position != null) callback.onLocationResult(LocationResult.create(Collections.singletonList(position)));
    }

    @Implements(className = "com.google.android.gms.maps.SupportMapFragment", isInAndroidSdk = false)
    public static class MapFragmentShadow {
        @Implementation
        public void getMapAsync(OnMapReadyCallback callback) { // as MapsInitializer, then the map when ready
            com.google.android.gms.maps.CameraUpdateFactory.zza(nothing(ICameraUpdateFactoryDelegate.class));
            com.google.android.gms.maps.model.BitmapDescriptorFactory.zza(nothing(com.google.android.gms.internal.maps.zzi.class));
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(new GoogleMap(nothing(IGoogleMapDelegate.class))));
        }
    }

    @Implements(className = "com.google.android.gms.location.LocationServices", isInAndroidSdk = false)
    public static class LocationServicesShadow {
        @Implementation
        public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            return (FusedLocationProviderClient) Proxy.newProxyInstance(PlayServices.class.getClassLoader(),
                    new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                        Object last = args == null ? null : args[args.length - 1];
                        if (method.getName().equals("requestLocationUpdates") && args[1] instanceof LocationCallback) {
                            callbacks.add((LocationCallback) args[1]);
                            report((LocationCallback) args[1]);
                        } else if (method.getName().equals("removeLocationUpdates")) {
                            callbacks.remove(last);
                        } else if (method.getName().equals("getLastLocation")) {
                            return Tasks.forResult(position);
                        }
                        return method.getReturnType() == Task.class ? Tasks.forResult(null) : nothing(method.getReturnType(), proxy, method, args);
                    });
        }
    }

    /** A forward lookup (every blocking or listening form ends here) answers with the known address of the name, or none. */
    @Implements(Geocoder.class)
    public static class GeocoderShadow {
        @Implementation
        protected void getFromLocationName(String name, int max, double lowerLeftLatitude, double lowerLeftLongitude,
                double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) {
            Address address = addresses.get(name);
            listener.onGeocode(address == null || max < 1 ? Collections.emptyList() : Collections.singletonList(address));
        }
    }

    /** An object of an interface whose every call does nothing (answers zero, false or another such object). */
    @SuppressWarnings("unchecked")
    static <T> T nothing(Class<T> type) {
        return (T) Proxy.newProxyInstance(PlayServices.class.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> nothing(method.getReturnType(), proxy, method, args));
    }

    private static Object nothing(Class<?> type, Object proxy, java.lang.reflect.Method method, Object[] args) {
        switch (method.getName()) {
            case "equals": return proxy == args[0];
            case "hashCode": return System.identityHashCode(proxy);
            case "toString": return method.getDeclaringClass().getSimpleName();
        }
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        return type.isInterface() ? nothing(type) : null;
    }
}
