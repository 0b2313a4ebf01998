// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: asks the system for the
// permissions not yet granted through a headless support Fragment and emits one Permission per name asked for.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        List<Observable<Permission>> results = new ArrayList<>();
        List<String> ask = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                // Names already granted are emitted ahead of the asked ones. The library keeps the
                // order in which the names were passed.
                results.add(Observable.just(new Permission(true, false)));
            } else {
                ask.add(name);
            }
        }
        if (!ask.isEmpty()) {
            FragmentManager fm = activity.getSupportFragmentManager();
            RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            }
            ReplaySubject<Permission> subject = ReplaySubject.create();
            fragment.subjects.add(subject);
            results.add(subject);
            // The system dialog is requested as soon as requestEach is called. The library waits
            // until the returned Observable is subscribed.
            fragment.requestPermissions(ask.toArray(new String[0]), 42);
        }
        return Observable.concat(results);
    }

    /** Receives the system's answer and hands it to the oldest waiting request. */
    public static class RequestFragment extends Fragment {
        final List<ReplaySubject<Permission>> subjects = new ArrayList<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            if (requestCode != 42 || subjects.isEmpty()) return;
            ReplaySubject<Permission> subject = subjects.remove(0);
            for (int i = 0; i < names.length; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(granted, shouldShowRequestPermissionRationale(names[i])));
            }
            subject.onComplete();
        }
    }
}
