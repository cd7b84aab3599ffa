/*
 * Sets the dependencies an OfflineLogic from ManagerFactory needs after construction, one field
 * per static setter. Each setter stores the argument reference unchecked, and a repeated call
 * replaces the earlier value.
 */
package app.logic;

import app.foreground.CurrentActivityProvider;

import api.OfflinePackService;
import app.event.RegionStatusEventBus;
import app.growth.AppDataStore;
import app.persistence.OfflinePackRepository;

public final class ManagerInjector {
  public static void setAppDataStore(OfflineLogic instance, AppDataStore appDataStore) {
    instance.appDataStore = appDataStore;
  }

  public static void setCurrentActivityHolder(OfflineLogic instance,
      CurrentActivityProvider currentActivityHolder) {
    instance.currentActivityHolder = currentActivityHolder;
  }

  public static void setGeotagLogic(OfflineLogic instance, GeotagLogic geotagLogic) {
    instance.geotagLogic = geotagLogic;
  }

  public static void setOfflineEventBus(OfflineLogic instance, RegionStatusEventBus offlineEventBus) {
    instance.offlineEventBus = offlineEventBus;
  }

  public static void setOfflinePackRepository(OfflineLogic instance,
      OfflinePackRepository offlinePackRepository) {
    instance.offlinePackRepository = offlinePackRepository;
  }

  /**
   * The parameter is called regionRepository, but it is an OfflinePackService and goes into the
   * field named region. SearchLogic and RegionLogic hold the same type in their own region fields.
   */
  public static void setRegionRepository(OfflineLogic instance, OfflinePackService regionRepository) {
    instance.region = regionRepository;
  }
}
