/*
 * Builds a Realm configuration over the bundled default.realm asset and makes it the default once,
 * when the static singleton is initialized.
 */
package com.valneren.donbosco.biblekhasi.util;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class BaseApplication {
    public static final BaseApplication baseApplication = new BaseApplication();

    public RealmConfiguration realmConfiguration;

    public BaseApplication()
    {
        // Use the bundled asset database as the default Realm
        realmConfiguration = new RealmConfiguration.Builder()
                .assetFile("default.realm").build();
        // Must happen before any Realm.getDefaultInstance() call.
        Realm.setDefaultConfiguration(realmConfiguration);

    }

}
