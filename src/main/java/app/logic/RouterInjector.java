/*
 * Links a TypeaheadLogic to its geotag, search and trip logic objects through direct field writes.
 * These objects come from StoreFactory, AdapterFactory and DispatcherFactory.
 */
package app.logic;

public final class RouterInjector {
  public static void setGeotagLogic(TypeaheadLogic instance, GeotagLogic geotagLogic) {
    instance.geotagLogic = geotagLogic;
  }

  public static void setSearchLogic(TypeaheadLogic instance, SearchLogic searchLogic) {
    instance.searchLogic = searchLogic;
  }

  public static void setTripLogic(TypeaheadLogic instance, TripLogic tripLogic) {
    instance.tripLogic = tripLogic;
  }
}
