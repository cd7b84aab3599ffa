package app.checklist;

import app.logic.TripLogic;
import app.place.PlaceLogic;

public final class PlaceSearchSetters {

  public static void setPlaceLogic(PlaceSearchFragment fragment, PlaceLogic placeLogic) {
    fragment.placeLogic = placeLogic;
  }

  public static void setAnalyticsLogic(PlaceSearchFragment fragment, TripLogic tripLogic) {
    // The TripLogic is stored in analyticsLogic.
    fragment.analyticsLogic = tripLogic;
  }
}
