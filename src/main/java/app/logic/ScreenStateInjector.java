/*
 * Supplies a GrowthLogic with its experiment logger, analytics tracker, growth data store, two
 * preference stores, config values and user action repository, using one static setter per field.
 * Each setter stores the reference as given, with no null check, and a second call replaces it.
 */
package app.logic;

import com.telretec.triple.pref.TooltipPref;
import com.telretec.triple.pref.UserPref;

import app.growth.GrowthDataStore;
import app.persistence.UserActionRepository;

public final class ScreenStateInjector {
  public static void setAbTestingExperimentLogger(GrowthLogic instance,
      AbTestingExperimentLogger abTestingExperimentLogger) {
    instance.abTestingExperimentLogger = abTestingExperimentLogger;
  }

  public static void setAnalytics(GrowthLogic instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * GrowthDataStore comes from app.growth, the same package as the AppDataStore that ScrapLogic,
   * AppLogic and OfflineLogic receive.
   */
  public static void setGrowthDataStore(GrowthLogic instance, GrowthDataStore growthDataStore) {
    instance.growthDataStore = growthDataStore;
  }

  public static void setTooltipPref(GrowthLogic instance, TooltipPref tooltipPref) {
    instance.tooltipPref = tooltipPref;
  }

  public static void setTripleConfig(GrowthLogic instance, ConfigValues tripleConfig) {
    instance.tripleConfig = tripleConfig;
  }

  public static void setUserActionRepository(GrowthLogic instance, UserActionRepository userActionRepository) {
    instance.userActionRepository = userActionRepository;
  }

  public static void setUserPref(GrowthLogic instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}
