package app.checklist;

import app.logic.DestinationLogic;
import app.logic.LocationLogic;
import app.logic.SearchLogic;
import permission.PermitLauncher;

/**
 * Setters for SearchResultFragment fields. Each writes the field matching its parameter type and
 * overwrites any previous value.
 */
public final class WorkerSetters {

  public static void setWorkerHandler(SearchResultFragment fragment, DestinationLogic destinationLogic) {
    fragment.destinationLogic = destinationLogic;
  }

  public static void setWorkerState(SearchResultFragment fragment, LocationLogic locationLogic) {
    fragment.locationLogic = locationLogic;
  }

  public static void setWorkerConfig(SearchResultFragment fragment, PermitLauncher permitLauncher) {
    fragment.permitLauncher = permitLauncher;
  }

  public static void setWorkerFactory(SearchResultFragment fragment, SearchLogic searchLogic) {
    fragment.searchLogic = searchLogic;
  }
}
