/*
 * Populates the dependency fields of TalveVexActivity through twenty static methods, one per
 * field. No two methods write the same field and the class keeps no state, so the calls may come
 * in any order. A repeated call replaces the earlier value.
 */
package com.telretec.triple.view;

import app.event.ConnectivityMonitor;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanDragAdapter;
import app.featuretoggle.FeatureToggleGateway;
import app.logic.GrowthLogic;
import app.logic.ReferralLogic;
import app.logic.ReviewLogic;
import app.logic.ScrapLogic;
import app.logic.TooltipLogic;
import app.logic.TripLogic;
import logic.TripPlanLogic;
import app.trip.PromoteTripCompanionLogic;
import talvevex.FenviVexListener;
import talvevex.ItineraryView;
import talvevex.TripPlanReviewPointLogic;
import talvevex.TripPlanView;
import talvevex.TalveVexDialogs;
import talvevex.TripPlansPermissionChecker;
import ui.activityresult.ActivityContracts;
import com.telretec.triple.pref.UserPref;

/**
 * Static setters for TalveVexActivity. Each writes exactly one field, which often differs from
 * its method and parameter names, and stores null unchanged.
 */
public final class TalveVexFieldInjector {
    /**
     * Only growthLogic is touched.
     */
    public static void injectPlanLoader(TalveVexActivity instance, GrowthLogic tripGrowthLogic) {
        instance.growthLogic = tripGrowthLogic;
    }
    /**
     * Sets tripPlanReviewPointLogic from the parameter of the same type.
     */
    public static void injectPlanPolicy(TalveVexActivity instance, TripPlanReviewPointLogic tripPlanReviewPointLogic) {
        instance.tripPlanReviewPointLogic = tripPlanReviewPointLogic;
    }
    /**
     * The ItineraryView goes into mediator.
     */
    public static void injectPlanMapper(TalveVexActivity instance, ItineraryView viewablePlans) {
        instance.mediator = viewablePlans;
    }
    /**
     * The ReviewLogic goes into reviewLogic.
     */
    public static void injectPlanCache(TalveVexActivity instance, ReviewLogic planReviewCache) {
        instance.reviewLogic = planReviewCache;
    }
    /**
     * The ScrapLogic goes into scrapLogic.
     */
    public static void injectPlanFormatter(TalveVexActivity instance, ScrapLogic watchedPoiFormatter) {
        instance.scrapLogic = watchedPoiFormatter;
    }
    /**
     * Writes fenviVexEventLogger.
     */
    public static void injectPlanSession(TalveVexActivity instance, FenviVexListener googleAnalyticsListener) {
        instance.fenviVexEventLogger = googleAnalyticsListener;
    }
    /**
     * Assigns the ConnectivityMonitor to connectivityEvent.
     */
    public static void injectPlanCalendar(TalveVexActivity instance, ConnectivityMonitor connectivityEvent) {
        instance.connectivityEvent = connectivityEvent;
    }
    /**
     * Writes referralLogic.
     */
    public static void injectPlanRepository(TalveVexActivity instance, ReferralLogic referralPrefs) {
        instance.referralLogic = referralPrefs;
    }
    /**
     * The PlanningUiModel lands in planningUiModel.
     */
    public static void injectPlanCoordinator(TalveVexActivity instance, PlanningUiModel talveVexViewModelRetain) {
        instance.planningUiModel = talveVexViewModelRetain;
    }
    /**
     * Writes tripLogic.
     */
    public static void injectPlanResolver(TalveVexActivity instance, TripLogic currentTripCache) {
        instance.tripLogic = currentTripCache;
    }
    /**
     * The TripPlansPermissionChecker goes into permissionChecker.
     */
    public static void injectPlanScheduler(TalveVexActivity instance, TripPlansPermissionChecker actionAvailability) {
        instance.permissionChecker = actionAvailability;
    }
    /**
     * Writes tooltipLogic.
     */
    public static void injectPlanTimeline(TalveVexActivity instance, TooltipLogic talveVexTooltipLogic) {
        instance.tooltipLogic = talveVexTooltipLogic;
    }
    /**
     * The TripPlanView is stored in planEventLogger.
     */
    public static void injectPlanNotifier(TalveVexActivity instance, TripPlanView eventLogger) {
        instance.planEventLogger = eventLogger;
    }
    /**
     * The TalveVexDialogs instance becomes dialogHelper.
     */
    public static void injectPlanPreferences(TalveVexActivity instance, TalveVexDialogs planningDialogHelper) {
        instance.dialogHelper = planningDialogHelper;
    }
    /**
     * The PlanDragAdapter is assigned to plansAdapter.
     */
    public static void injectPlanValidator(TalveVexActivity instance, PlanDragAdapter planDragHelperCallback) {
        instance.plansAdapter = planDragHelperCallback;
    }
    /**
     * Writes userPref.
     */
    public static void injectUserPref(TalveVexActivity instance, UserPref userPref) {
        instance.userPref = userPref;
    }
    /**
     * The FeatureToggleGateway is stored in featureDecisions.
     */
    public static void injectPlanAnalytics(TalveVexActivity instance, FeatureToggleGateway promoteTripCompanionGuide) {
        instance.featureDecisions = promoteTripCompanionGuide;
    }
    /**
     * Writes promoteTripCompanionLogic.
     */
    public static void injectPlanStore(TalveVexActivity instance, PromoteTripCompanionLogic promoteTripCompanionLogic) {
        instance.promoteTripCompanionLogic = promoteTripCompanionLogic;
    }
    /**
     * The ActivityContracts go into activityContracts.
     */
    public static void injectPlanRouter(TalveVexActivity instance, ActivityContracts planningRunner) {
        instance.activityContracts = planningRunner;
    }
    /**
     * Writes tripPlanLogic.
     */
    public static void injectPlanDispatcher(TalveVexActivity instance, TripPlanLogic tripPlanLogic) {
        instance.tripPlanLogic = tripPlanLogic;
    }
}
