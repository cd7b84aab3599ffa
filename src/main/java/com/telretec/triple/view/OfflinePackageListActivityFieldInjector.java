/*
 * Static setters that assign a GeotagLogic and a NetworkLogic directly to an
 * OfflinePackageListActivity's fields. Each touches one field, and neither validates its argument.
 */
package com.telretec.triple.view;

import app.logic.GeotagLogic;
import app.logic.NetworkLogic;

public final class OfflinePackageListActivityFieldInjector {
    public static void injectGeotagLogic(OfflinePackageListActivity instance, GeotagLogic geotagLogic) {
        instance.geotagLogic = geotagLogic;
    }

    public static void injectNetworkLogic(OfflinePackageListActivity instance, NetworkLogic networkLogic) {
        instance.networkLogic = networkLogic;
    }
}
