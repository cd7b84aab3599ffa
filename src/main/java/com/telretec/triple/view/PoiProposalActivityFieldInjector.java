/*
 * Static setters that assign four dependencies directly to a PoiProposalActivity's fields:
 * destination, feature toggle, location and region. Each method writes exactly one field and
 * checks nothing, so a null is stored as is. The calls are independent and may run in any order.
 */
package com.telretec.triple.view;

import app.featuretoggle.FeatureToggleGateway;
import app.logic.DestinationLogic;
import app.logic.LocationLogic;
import app.logic.RegionLogic;

public final class PoiProposalActivityFieldInjector {
    public static void injectDestinationLogic(PoiProposalActivity instance, DestinationLogic destinationLogic) {
        instance.destinationLogic = destinationLogic;
    }

    /**
     * Unlike the other three, this dependency comes from app.featuretoggle rather than app.logic.
     */
    public static void injectFeatureToggleGateway(PoiProposalActivity instance, FeatureToggleGateway featureToggleGateway) {
        instance.featureToggleGateway = featureToggleGateway;
    }

    public static void injectLocationLogic(PoiProposalActivity instance, LocationLogic locationLogic) {
        instance.locationLogic = locationLogic;
    }

    public static void injectRegionLogic(PoiProposalActivity instance, RegionLogic regionLogic) {
        instance.regionLogic = regionLogic;
    }
}
