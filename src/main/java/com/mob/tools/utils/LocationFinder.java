/*
 * Finds a device location by blocking the caller while a handler thread registers a listener with
 * the location manager and wakes the caller on a fix, a timeout, or when no provider is usable.
 * Every public location method ends in getLocationInternal, which returns a copy of a fix no older
 * than 5000 ms unless refresh is set, and otherwise runs one fresh request at a time under the
 * class lock. The caller and the handler thread share lastLocation, cachedLocation and
 * lastFixTime, and hand off through wait/notifyAll on the instance monitor. Handler messages 0, 1
 * and 2 start locating, fall back to the second provider, and stop. When no fix arrives, the
 * manager's last known location can be used instead.
 */
package com.mob.tools.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mob.tools.HandlerFactory;
import com.mob.tools.ToolsLog;

@SuppressLint({"MissingPermission"})
public class LocationFinder {
    private static final int LAST_LOCATION_MAX_AGE_MILLIS = 5000;
    private static final int MSG_GPS_TIMEOUT = 1;
    private static final int MSG_NETWORK_TIMEOUT = 2;
    private static final int MSG_START_LOCATING = 0;
    private static LocationFinder instance;
    // Wall-clock milliseconds of the last fix or fresh result, compared against the 5000 ms reuse
    // window in getCachedLocation.
    private long lastFixTime;
    // Per-request hand-off: the listener writes the fix here, and requestFreshLocation reads it
    // and then clears it.
    private Location lastLocation;
    private Location cachedLocation;
    private LocationManager locationManager;
    // A value of 0 skips the first provider, a positive value sets its timeout in seconds, and a
    // negative value uses the provider with no timeout.
    private int gpsTimeoutSeconds;
    // A value of 0 skips the second provider, a positive value stops it after that many seconds,
    // and a negative value leaves it running with no stop message.
    private int networkDelaySeconds;
    // Messages are handled on the handler's own thread. If a step throws, waiters are still
    // notified so the blocked caller is not left waiting.
    private Handler handler = HandlerFactory.newHandler("T-lct", new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0:
                        LocationFinder.this.startLocating();
                        break;
                    case 1:
                        LocationFinder.this.fallbackToNetwork();
                        break;
                    case 2:
                        LocationFinder.this.stopLocating();
                        break;
                }
            } catch (Throwable th) {
                ToolsLog.getInstance().logError(th);
                LocationFinder.this.notifyWaiters();
            }
            return false;
        }
    });
    private LocationListener locationListener = new LocationListener() {
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }

        // Pending timeout and stop messages are removed first so that a late message cannot
        // restart or stop the next request. If logging the error itself throws, waiters are
        // notified before rethrowing, so the caller wakes on every path.
        public void onLocationChanged(Location location) {
            try {
                LocationFinder.this.handler.removeMessages(MSG_GPS_TIMEOUT);
                LocationFinder.this.handler.removeMessages(MSG_NETWORK_TIMEOUT);
                LocationFinder.this.locationManager.removeUpdates(this);
                LocationFinder.this.lastLocation = new Location(location);
                LocationFinder.this.cachedLocation = new Location(location);
                LocationFinder.this.lastFixTime = System.currentTimeMillis();
            } catch (Throwable th2) {
                try {
                    ToolsLog.getInstance().logError(th2);
                } catch (Throwable th3) {
                    LocationFinder.this.notifyWaiters();
                    throw th3;
                }
            }
            LocationFinder.this.notifyWaiters();
        }
    };

    private LocationFinder() {
    }

    // Returns null without locating when the permission check fails or no location manager is
    // available.
    private Location requestFreshLocation(Context context, int gpsTimeoutSeconds, int networkDelaySeconds, boolean allowLastKnown) {
        try {
            DeviceHelper reflector = DeviceHelper.getInstance(context);
            if (!reflector.checkPermission("android.permission.ACCESS_FINE_LOCATION")) {
                return null;
            }
            this.gpsTimeoutSeconds = gpsTimeoutSeconds;
            this.networkDelaySeconds = networkDelaySeconds;
            if (this.locationManager == null) {
                this.locationManager = (LocationManager) reflector.getSystemService("location");
            }
            if (this.locationManager == null) {
                return null;
            }
            // Block until the handler thread finishes locating and calls notifyAll()
            synchronized (this) {
                this.handler.sendEmptyMessageDelayed(0, 50);
                wait();
            }
            // Example: getLocation passes 0 and 0, so startLocating notifies at once with no fix
            // and this falls back to the last known location.
            if (this.lastLocation == null && allowLastKnown) {
                this.lastLocation = getLastKnownLocation();
            }
            if (this.lastLocation == null) {
                return null;
            }
            this.cachedLocation = new Location(this.lastLocation);
            this.lastFixTime = System.currentTimeMillis();
            // The caller receives a copy, and lastLocation is cleared so the next request cannot
            // return this fix as its own.
            Location location = new Location(this.lastLocation);
            try {
                this.lastLocation = null;
                return location;
            } catch (Throwable th) {
                ToolsLog.getInstance().logError(th);
                return location;
            }
        } catch (Throwable th2) {
            ToolsLog.getInstance().logError(th2);
            return null;
        }
    }

    private void requestGpsUpdates() {
        try {
            // Calls, by reflection, the manager method named by table entry 124 with provider
            // entry 122, 1000, 0 and the listener. A timeout message 1 is scheduled only for a
            // positive value, so a negative timeout waits for a fix with no time limit.
            ReflectHelper.invokeWithParameterTypes(this.locationManager, StringTable.get(124), new Object[]{StringTable.get(122), Integer.valueOf(1000), Integer.valueOf(0), this.locationListener}, new Class[]{String.class, Long.TYPE, Float.TYPE, LocationListener.class});
            if (this.gpsTimeoutSeconds > 0) {
                this.handler.sendEmptyMessageDelayed(1, (long) (this.gpsTimeoutSeconds * 1000));
            }
        } catch (Throwable ignore) {
            ToolsLog.getInstance().logWarning(ignore);
            // On failure, message 1 is sent at once so the flow moves straight to the second
            // provider.
            this.handler.sendEmptyMessage(1);
        }
    }

    // Lazily creates the single shared instance using a check, then a class lock, then a second
    // check.
    public static LocationFinder getInstance() {
        if (instance == null) {
            synchronized (LocationFinder.class) {
                if (instance == null) {
                    instance = new LocationFinder();
                }
            }
        }
        return instance;
    }

    private void stopLocating() {
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this.locationListener);
        }
        notifyWaiters();
    }

    // Asks the manager, by reflection, for the stored location of provider entry 122, then of
    // entry 123 if the first gives null. Returns whatever was found before any exception.
    private Location getLastKnownLocation() {
        Location lastKnownLocation = null;
        try {
            lastKnownLocation = (Location) ReflectHelper.invoke(this.locationManager, StringTable.get(121), StringTable.get(122));
            if (lastKnownLocation == null) {
                return (Location) ReflectHelper.invoke(this.locationManager, StringTable.get(121), StringTable.get(123));
            }
            return lastKnownLocation;
        } catch (Throwable ignore) {
            ToolsLog.getInstance().logWarning(ignore);
            return lastKnownLocation;
        }
    }

    // Runs when the GPS timeout fires or the GPS request fails. Example: with gps 10 and network
    // 0, message 1 arrives after 10000 ms, the network is skipped, and the caller wakes with no
    // fix.
    private void fallbackToNetwork() {
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this.locationListener);
            boolean useNetwork;
            if (this.networkDelaySeconds != 0) {
                useNetwork = true;
            } else {
                useNetwork = false;
            }
            if (useNetwork && this.locationManager.isProviderEnabled("network")) {
                requestNetworkUpdates();
            } else {
                notifyWaiters();
            }
        }
    }

    private void requestNetworkUpdates() {
        try {
            ReflectHelper.invokeWithParameterTypes(this.locationManager, StringTable.get(124), new Object[]{StringTable.get(123), Integer.valueOf(1000), Integer.valueOf(0), this.locationListener}, new Class[]{String.class, Long.TYPE, Float.TYPE, LocationListener.class});
            if (this.networkDelaySeconds > 0) {
                this.handler.sendEmptyMessageDelayed(2, (long) (this.networkDelaySeconds * 1000));
            }
        } catch (Throwable ignore) {
            ToolsLog.getInstance().logWarning(ignore);
            // On failure, message 2 is sent at once, which unregisters the listener and wakes the
            // caller.
            this.handler.sendEmptyMessage(2);
        }
    }

    // GPS is preferred. The network provider is tried directly only when GPS is skipped or
    // disabled, and if neither applies the caller wakes with no fix.
    private void startLocating() {
        boolean useGps;
        boolean useNetwork = true;
        if (this.gpsTimeoutSeconds != 0) {
            useGps = true;
        } else {
            useGps = false;
        }
        if (this.networkDelaySeconds == 0) {
            useNetwork = false;
        }
        if (this.locationManager != null) {
            if (useGps && this.locationManager.isProviderEnabled("gps")) {
                requestGpsUpdates();
            } else if (useNetwork && this.locationManager.isProviderEnabled("network")) {
                requestNetworkUpdates();
            } else {
                notifyWaiters();
            }
        } else {
            notifyWaiters();
        }
    }

    private void notifyWaiters() {
        try {
            synchronized (this) {
                notifyAll();
            }
        } catch (Throwable th) {
            ToolsLog.getInstance().logError(th);
        }
    }

    // When the flag is true, this always returns null, which forces a fresh request. Otherwise it
    // returns a copy of the cached fix only while it is at most 5000 ms old.
    private Location getCachedLocation(boolean networkAllowed) {
        if (!networkAllowed && this.cachedLocation != null && System.currentTimeMillis() - this.lastFixTime <= 5000) {
            return new Location(this.cachedLocation);
        }
        return null;
    }

    public Location getLocationWithDelays(Context context, int gpsTimeoutSeconds, int networkDelaySeconds) {
        return getLocationWithFallback(context, gpsTimeoutSeconds, networkDelaySeconds, true);
    }

    public Location getLocation(Context context) {
        return getLocationWithTimeout(context, 0);
    }

    public Location getLocationWithTimeout(Context context, int gpsTimeoutSeconds) {
        return getLocationWithDelays(context, gpsTimeoutSeconds, 0);
    }

    // The cache is checked again inside the class lock, so callers that queued behind a running
    // request reuse its result instead of starting another.
    public Location getLocationInternal(Context context, int gpsTimeoutSeconds, int networkDelaySeconds, boolean allowLastKnown, boolean refresh) {
        Location freshLocation = getCachedLocation(refresh);
        if (freshLocation == null) {
            synchronized (LocationFinder.class) {
                freshLocation = getCachedLocation(refresh);
                if (freshLocation == null) {
                    freshLocation = requestFreshLocation(context, gpsTimeoutSeconds, networkDelaySeconds, allowLastKnown);
                }
            }
        }
        return freshLocation;
    }

    // Passes refresh as false, so a recent cached fix is returned without locating.
    public Location getLocationWithFallback(Context context, int gpsTimeoutSeconds, int networkDelaySeconds, boolean allowLastKnown) {
        return getLocationInternal(context, gpsTimeoutSeconds, networkDelaySeconds, allowLastKnown, false);
    }
}
