package app.logic;

import api.GeotagApi;

public final class StoreInjector {
  public static void setClient(GeotagLogic instance, GeotagApi client) {
    instance.client = client;
  }

  public static void setLocationLogic(GeotagLogic instance, LocationLogic locationLogic) {
    instance.locationLogic = locationLogic;
  }

  /**
   * zoneLogic takes a UserLogic; the setter keeps the field's name.
   */
  public static void setZoneLogic(GeotagLogic instance, UserLogic zoneLogic) {
    instance.zoneLogic = zoneLogic;
  }
}
