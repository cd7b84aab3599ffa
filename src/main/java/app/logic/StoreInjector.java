/*
 * Assigns a GeotagApi client plus location and user logic to a GeotagLogic. The search, trip,
 * offline, destination and typeahead injectors then hand this GeotagLogic to their own instances.
 */
package app.logic;

import api.GeotagApi;

public final class StoreInjector {
  public static void setClient(GeotagLogic instance, GeotagApi client) {
    instance.client = client;
  }

  public static void setLocationLogic(GeotagLogic instance, LocationLogic locationLogic) {
    instance.locationLogic = locationLogic;
  }

  public static void setUserLogic(GeotagLogic instance, UserLogic userLogic) {
    instance.userLogic = userLogic;
  }
}
