/*
 * Static setters that each store one dependency in a field of an ArticleListActivity. Each method
 * writes exactly one field, reads nothing and returns nothing, so the order of calls does not
 * matter and a repeated call just overwrites the earlier value.
 */
package com.telretec.triple.view;

import permission.PermitLauncher;

import app.logic.ContentLogic;
import app.logic.DestinationLogic;
import app.logic.LocationLogic;
import app.logic.TooltipLogic;
import app.logic.TripLogic;
import app.persistence.DestinationTagRepository;

public final class ArticleListInjector {
    public static void injectDestinationTagRepository(ArticleListActivity instance, DestinationTagRepository destinationTagRepository) {
        // The field name differs from the parameter: the repository lands in articleTagRepository.
        instance.articleTagRepository = destinationTagRepository;
    }

    public static void injectContentLogic(ArticleListActivity instance, ContentLogic contentLogic) {
        instance.contentLogic = contentLogic;
    }

    public static void injectDestinationLogic(ArticleListActivity instance, DestinationLogic destinationLogic) {
        instance.destinationLogic = destinationLogic;
    }

    public static void injectLocationLogic(ArticleListActivity instance, LocationLogic locationLogic) {
        instance.locationLogic = locationLogic;
    }

    public static void injectPermitLauncher(ArticleListActivity instance, PermitLauncher permitLauncher) {
        // Any argument, null included, is stored as passed; nothing here checks it.
        instance.permitLauncher = permitLauncher;
    }

    public static void injectTooltipLogic(ArticleListActivity instance, TooltipLogic tooltipLogic) {
        instance.tooltipLogic = tooltipLogic;
    }

    public static void injectTripLogic(ArticleListActivity instance, TripLogic tripLogic) {
        instance.tripLogic = tripLogic;
    }
}
