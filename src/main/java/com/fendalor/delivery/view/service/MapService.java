package com.fendalor.delivery.view.service;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.fendalor.delivery.MyApplication;
import com.fendalor.delivery.model.state.MyState;
import com.fendalor.delivery.model.utils.CurrencyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Finds the rider's position with the system LocationManager, stores it in MyApplication.Latitude
 * and Longitude and posts CurrencyEvent 20005, on which MainActivity reports it and fetches the
 * counts.
 */
public class MapService implements LocationListener {
    private final Activity activity;
    private LocationManager locationManager;

    public MapService(Activity activity) {
        this.activity = activity;
    }

    public void initLocation() {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        startLocal();
    }

    /**
     * Posts 20005 through the main looper, as a location client's callback comes, with the newest
     * last known position of the enabled providers (GPS, then network). Without one the stored
     * position stays as it was, 0 before any fix, which the screens treat as a failed location. A
     * fresh fix is also asked for and posts 20005 again when it comes. A missing location
     * permission counts as no position.
     */
    public void startLocal() {
        Location best = null;
        String provider = null;
        try {
            for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!locationManager.isProviderEnabled(p)) {
                    continue;
                }
                provider = p;
                Location last = locationManager.getLastKnownLocation(p);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            // The network provider, when enabled, answers faster than GPS.
            if (provider != null) {
                locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        final Location found = best;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onLocationChanged(found);
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            MyApplication.Latitude = location.getLatitude();
            MyApplication.Longitude = location.getLongitude();
        }
        EventBus.getDefault().post(new CurrencyEvent<String>("", MyState.EVENtBUS_WHAT_20005));
    }

    // Required before API 30, where these have no default body.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
