/*
 * Injects a Context, a file download client, geotag logic, the ad inventory API and the trip API
 * into a DestinationLogic, each by one unchecked field write.
 */
package app.logic;

import android.content.Context;

import api.AdInventoryApi;
import api.FileDownloadApi;
import api.TripApi;

public final class RepositoryInjector {
  public static void setContext(DestinationLogic instance, Context context) {
    instance.context = context;
  }

  public static void setDownloadFileClient(DestinationLogic instance, FileDownloadApi downloadFileClient) {
    instance.downloadFileClient = downloadFileClient;
  }

  public static void setGeotagLogic(DestinationLogic instance, GeotagLogic geotagLogic) {
    instance.geotagLogic = geotagLogic;
  }

  public static void setInventory(DestinationLogic instance, AdInventoryApi inventory) {
    instance.inventory = inventory;
  }

  /**
   * The TripApi goes into tripClient here, while DispatcherInjector stores the same type in
   * TripLogic's field named trip.
   */
  public static void setTripClient(DestinationLogic instance, TripApi tripClient) {
    instance.tripClient = tripClient;
  }
}
