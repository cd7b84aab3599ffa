/*
 * Static setters that each assign one dependency to a different MapsActivity field. The class
 * keeps no state, so the calls can come in any order, and repeating one overwrites the earlier
 * value.
 */
package com.telretec.triple.view;

import app.location.StorageCache;
import app.logic.ContentLogic;
import app.logic.LodgingLogic;
import app.logic.ReviewLogic;
import app.logic.ScrapLogic;
import app.logic.SearchLogic;
import app.logic.TripLogic;
import map.strategy.StrategyFactory;

public final class MapsActivityInjector {
    /**
     * Writes contentLogic, whatever the method name suggests.
     */
    public static void injectLocationProvider(MapsActivity instance, ContentLogic repository) {
        instance.contentLogic = repository;
    }

    /**
     * The StorageCache lands in storageCache.
     */
    public static void injectMapStyleProvider(MapsActivity instance, StorageCache preferenceSource) {
        instance.storageCache = preferenceSource;
    }

    /**
     * Writes lodgingLogic.
     */
    public static void injectMapCameraController(MapsActivity instance, LodgingLogic repositoryResolver) {
        instance.lodgingLogic = repositoryResolver;
    }

    /**
     * mapStrategyFactory receives the StrategyFactory.
     */
    public static void injectMapMarkerRenderer(MapsActivity instance, StrategyFactory factoryFactory) {
        instance.mapStrategyFactory = factoryFactory;
    }


    /**
     * Writes reviewLogic.
     */
    public static void injectMapOverlayManager(MapsActivity instance, ReviewLogic preferenceStore) {
        instance.reviewLogic = preferenceStore;
    }

    /**
     * Writes scrapLogic.
     */
    public static void injectMapPolygonManager(MapsActivity instance, ScrapLogic repository) {
        instance.scrapLogic = repository;
    }

    /**
     * Writes searchLogic.
     */
    public static void injectMapClusterManager(MapsActivity instance, SearchLogic repository) {
        instance.searchLogic = repository;
    }

    /**
     * Writes tripLogic.
     */
    public static void injectMapTrafficLayer(MapsActivity instance, TripLogic store) {
        instance.tripLogic = store;
    }
}
