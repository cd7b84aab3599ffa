package app.checklist;

import app.logic.TripLogic;
import app.place.PlaceLogic;

public final class PlaceSearchSetters {

  public static void setPlaceLogic(PlaceSearchFragment fragment, PlaceLogic placeLogic) {
    fragment.placeLogic = placeLogic;
  }

  public static void setTripLogic(PlaceSearchFragment fragment, TripLogic tripLogic) {
    fragment.tripLogic = tripLogic;
  }
}
