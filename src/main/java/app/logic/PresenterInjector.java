/*
 * Wires an InventoryLogic with a coroutine scope, the ad inventory API, two preference stores and
 * config values. Each setter does one unchecked field write, which a later call overwrites.
 */
package app.logic;

import com.telretec.triple.pref.InventoryPref;
import com.telretec.triple.pref.MiscPref;

import api.AdInventoryApi;
import kotlinx.coroutines.CoroutineScope;

public final class PresenterInjector {
  /**
   * eventScope takes the same CoroutineScope type that ManagerFactory passes as applicationScope.
   */
  public static void setEventScope(InventoryLogic instance, CoroutineScope eventScope) {
    instance.eventScope = eventScope;
  }

  /**
   * RepositoryInjector gives DestinationLogic the same AdInventoryApi type for its inventory
   * field.
   */
  public static void setInventory(InventoryLogic instance, AdInventoryApi inventory) {
    instance.inventory = inventory;
  }

  public static void setInventoryPref(InventoryLogic instance, InventoryPref inventoryPref) {
    instance.inventoryPref = inventoryPref;
  }

  public static void setMiscPref(InventoryLogic instance, MiscPref miscPref) {
    instance.miscPref = miscPref;
  }

  public static void setTripleConfig(InventoryLogic instance, ConfigValues tripleConfig) {
    instance.tripleConfig = tripleConfig;
  }
}
