package app.checklist;

import app.logic.TripLogic;
import app.place.PlaceLogic;

public final class PlaceSearchSetters {

  public static void setPresenterHandler(PlaceSearchFragment fragment, PlaceLogic placeLogic) {
    fragment.placeLogic = placeLogic;
  }

  public static void setPresenterState(PlaceSearchFragment fragment, TripLogic tripLogic) {
    // The TripLogic is stored in analyticsLogic.
    fragment.analyticsLogic = tripLogic;
  }
}
