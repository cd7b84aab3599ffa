/*
 * Wires dependencies into an AppLogic after ContextHolderFactory creates it, with each static
 * method assigning one field on the instance it is given. Nothing is checked: the argument
 * reference itself is stored, nulls included, and repeating a call overwrites the field. The
 * setters are independent of each other, so they can run in any order.
 */
package app.logic;

import android.content.Context;

import com.telretec.triple.pref.MiscPref;

import api.MalformedUrlApi;
import app.config2.RemoteConfigFlow;
import app.growth.AppDataStore;
import trip.repository.TripRepository;

public final class ContextHolderInjector {
  public static void setAnalytics(AppLogic instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void setAppDataStore(AppLogic instance, AppDataStore appDataStore) {
    instance.appDataStore = appDataStore;
  }

  public static void setContext(AppLogic instance, Context context) {
    instance.context = context;
  }

  public static void setLocationLogic(AppLogic instance, LocationLogic locationLogic) {
    instance.locationLogic = locationLogic;
  }

  public static void setMiscPref(AppLogic instance, MiscPref miscPref) {
    instance.miscPref = miscPref;
  }

  /**
   * The setter is named for an observer, but its parameter type is RemoteConfigFlow. The field
   * keeps the observer name.
   */
  public static void setRemoteConfigObserver(AppLogic instance, RemoteConfigFlow remoteConfigObserver) {
    instance.remoteConfigObserver = remoteConfigObserver;
  }

  public static void setScrapLogic(AppLogic instance, ScrapLogic scrapLogic) {
    instance.scrapLogic = scrapLogic;
  }

  public static void setMalformedUrlApi(AppLogic instance, MalformedUrlApi malformedUrlApi) {
    instance.malformedUrlApi = malformedUrlApi;
  }

  public static void setTripRepository(AppLogic instance, TripRepository tripRepository) {
    instance.tripRepository = tripRepository;
  }

  /**
   * The ConfigValues field is named tripleConfig here and also in the Model, Presenter, Provider
   * and ScreenState injectors.
   */
  public static void setTripleConfig(AppLogic instance, ConfigValues tripleConfig) {
    instance.tripleConfig = tripleConfig;
  }

  public static void setUserLogic(AppLogic instance, UserLogic userLogic) {
    instance.userLogic = userLogic;
  }
}
