/*
 * Writes DestinationLogic, LocationLogic, SearchLogic and a PermitLauncher into a
 * SearchResultFragment, one field per static call. Each call replaces the old value, with no null
 * check.
 */
package app.checklist;

import app.logic.DestinationLogic;
import app.logic.LocationLogic;
import app.logic.SearchLogic;
import permission.PermitLauncher;

public final class SearchResultSetters {

  public static void setDestinationLogic(SearchResultFragment fragment, DestinationLogic destinationLogic) {
    fragment.destinationLogic = destinationLogic;
  }

  public static void setLocationLogic(SearchResultFragment fragment, LocationLogic locationLogic) {
    fragment.locationLogic = locationLogic;
  }

  /**
   * PermitLauncher is imported from the permission package, outside app.
   */
  public static void setPermitLauncher(SearchResultFragment fragment, PermitLauncher permitLauncher) {
    fragment.permitLauncher = permitLauncher;
  }

  public static void setSearchLogic(SearchResultFragment fragment, SearchLogic searchLogic) {
    fragment.searchLogic = searchLogic;
  }
}
