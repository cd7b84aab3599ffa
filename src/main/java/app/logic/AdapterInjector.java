/*
 * Fills the dependency fields of an already built SearchLogic, one static setter per field, each
 * writing the field directly. The setters keep no state of their own and check nothing, so a null
 * argument is stored as given and a second call replaces the earlier value. Their order among
 * themselves does not matter. The instance from AdapterFactory sees a dependency only once its
 * setter has run.
 */
package app.logic;

import android.content.res.Resources;

import app.persistence.TripGeotagDetailRepository;
import app.persistence.TripGeotagRepository;

import api.ContentSearchApi;
import api.OfflinePackService;
import api.PoiService;
import api.TypeaheadApi;

public final class AdapterInjector {
  public static void setBookingLogic(SearchLogic instance, BookingLogic bookingLogic) {
    instance.bookingLogic = bookingLogic;
  }

  public static void setGeotagLogic(SearchLogic instance, GeotagLogic geotagLogic) {
    instance.geotagLogic = geotagLogic;
  }

  public static void setPoi(SearchLogic instance, PoiService poi) {
    instance.poi = poi;
  }

  public static void setRegion(SearchLogic instance, OfflinePackService region) {
    instance.region = region;
  }

  public static void setResources(SearchLogic instance, Resources resources) {
    instance.resources = resources;
  }

  public static void setSearch(SearchLogic instance, ContentSearchApi search) {
    instance.search = search;
  }

  /**
   * The history repository is typed TripGeotagRepository and the POI history one below it
   * TripGeotagDetailRepository, so passing the two swapped does not compile.
   */
  public static void setSearchHistoryRepository(SearchLogic instance,
      TripGeotagRepository searchHistoryRepository) {
    instance.searchHistoryRepository = searchHistoryRepository;
  }

  public static void setSearchPoiHistoryRepository(SearchLogic instance,
      TripGeotagDetailRepository searchPoiHistoryRepository) {
    instance.searchPoiHistoryRepository = searchPoiHistoryRepository;
  }

  public static void setTypeahead(SearchLogic instance, TypeaheadApi typeahead) {
    instance.typeahead = typeahead;
  }
}
