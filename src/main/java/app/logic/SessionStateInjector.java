/*
 * Sets the companion, flight, plan, lodging logic and trip repository on a TripPlanLogic by direct
 * field writes. This works only because those fields are public, since TripPlanLogic sits in
 * another package.
 */
package app.logic;

import logic.TripPlanLogic;

import api.FlightApi;
import api.TripCompanionApi;
import api.TripPlanApi;
import trip.repository.TripRepository;

public final class SessionStateInjector {
  public static void setCompanion(TripPlanLogic instance, TripCompanionApi companion) {
    instance.companion = companion;
  }

  public static void setFlight(TripPlanLogic instance, FlightApi flight) {
    instance.flight = flight;
  }

  /**
   * The LodgingLogic comes from ListenerFactory, which built it with its LodgingApi.
   */
  public static void setLodgingLogic(TripPlanLogic instance, LodgingLogic lodgingLogic) {
    instance.lodgingLogic = lodgingLogic;
  }

  public static void setPlan(TripPlanLogic instance, TripPlanApi plan) {
    instance.plan = plan;
  }

  public static void setTripRepository(TripPlanLogic instance, TripRepository tripRepository) {
    instance.tripRepository = tripRepository;
  }
}
