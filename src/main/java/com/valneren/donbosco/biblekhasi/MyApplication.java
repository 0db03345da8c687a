package com.valneren.donbosco.biblekhasi;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.valneren.donbosco.biblekhasi.util.BaseApplication;

import io.realm.Realm;

/**
 * The manifest's Application: sets the default Realm up and holds the app's one analytics tracker.
 */
public class MyApplication extends Application {
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        // BaseApplication's configuration opens the bundled database.
        Realm.setDefaultConfiguration(BaseApplication.baseApplication.realmConfiguration);
    }

    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }
}
