/*
 * Completes a ScrapLogic from ServiceFactory by assigning its remaining collaborators, with each
 * static setter writing one field without checks.
 */
package app.logic;

import app.event.ScrapEventBus;
import app.growth.AppDataStore;
import app.persistence.ScrapRepository;

public final class ServiceInjector {
  public static void setAnalytics(ScrapLogic instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * setPreferences takes an AppDataStore and writes the field appDataStore. No field named
   * preferences is involved.
   */
  public static void setPreferences(ScrapLogic instance, AppDataStore preferences) {
    instance.appDataStore = preferences;
  }

  public static void setErrorMessages(ScrapLogic instance, ErrorMessageResolver errorMessages) {
    instance.errorMessages = errorMessages;
  }

  /**
   * The GrowthLogic and TooltipLogic set here come from ScreenStateFactory and ModelFactory.
   */
  public static void setGrowthLogic(ScrapLogic instance, GrowthLogic growthLogic) {
    instance.growthLogic = growthLogic;
  }

  public static void setScrapEventBus(ScrapLogic instance, ScrapEventBus scrapEventBus) {
    instance.scrapEventBus = scrapEventBus;
  }

  public static void setScrapRepository(ScrapLogic instance, ScrapRepository scrapRepository) {
    instance.scrapRepository = scrapRepository;
  }

  public static void setTooltipLogic(ScrapLogic instance, TooltipLogic tooltipLogic) {
    instance.tooltipLogic = tooltipLogic;
  }
}
