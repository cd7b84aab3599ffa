/*
 * Completes a TripLogic built by DispatcherFactory by assigning each of its collaborators through
 * its own static setter. Every setter writes a single field on the given instance and returns
 * nothing, and none keeps state or does null or duplicate checks. Some of these collaborators are
 * logic objects made by sibling factories, such as the TripDestinationHistoryLogic from
 * ControllerFactory. Those objects have to exist before they can be passed in here.
 */
package app.logic;

import logic.ItineraryLogic;
import app.event.GenericEventBus;
import app.event.TripEventBus;
import app.persistence.UserActionRepository;

import api.HolidayService;
import api.PlacesService;
import api.TripApi;
import api.TripPreferenceApi;
import trip.repository.TripRepository;

public final class DispatcherInjector {
  public static void setAnalytics(TripLogic instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void setCalendar(TripLogic instance, HolidayService calendar) {
    instance.calendar = calendar;
  }

  public static void setGeotagLogic(TripLogic instance, GeotagLogic geotagLogic) {
    instance.geotagLogic = geotagLogic;
  }

  public static void setItineraryLogic(TripLogic instance, ItineraryLogic itineraryLogic) {
    instance.itineraryLogic = itineraryLogic;
  }

  public static void setKeyValueEventBus(TripLogic instance, GenericEventBus keyValueEventBus) {
    instance.keyValueEventBus = keyValueEventBus;
  }

  public static void setLocationLogic(TripLogic instance, LocationLogic locationLogic) {
    instance.locationLogic = locationLogic;
  }

  /**
   * The setter is named for a trip store, but it takes a PlacesService.
   */
  public static void setTripStore(TripLogic instance, PlacesService tripStore) {
    instance.tripStore = tripStore;
  }

  public static void setPreference(TripLogic instance,
      TripPreferenceApi preference) {
    instance.preference = preference;
  }

  /**
   * The parameter is tripApi, yet the field it writes is named trip.
   */
  public static void setTripApi(TripLogic instance, TripApi tripApi) {
    instance.trip = tripApi;
  }

  /**
   * TripDestinationHistoryLogic is the type ControllerFactory creates.
   */
  public static void setTripDestinationHistoryLogic(TripLogic instance,
      TripDestinationHistoryLogic tripDestinationHistoryLogic) {
    instance.tripDestinationHistoryLogic = tripDestinationHistoryLogic;
  }

  /**
   * tripEventBus takes a TripEventBus, and keyValueEventBus above a GenericEventBus.
   */
  public static void setTripEventBus(TripLogic instance, TripEventBus tripEventBus) {
    instance.tripEventBus = tripEventBus;
  }

  public static void setTripRepository(TripLogic instance, TripRepository tripRepository) {
    instance.tripRepository = tripRepository;
  }

  public static void setUserActionRepository(TripLogic instance, UserActionRepository userActionRepository) {
    instance.userActionRepository = userActionRepository;
  }
}
