/*
 * Assigns each dependency into the matching field of a PoiListBaseActivity through eight static
 * setField overloads. The compiler picks an overload by the argument's static type, so a bare null
 * argument is ambiguous and will not compile. Each call simply overwrites its field, and the
 * setters may run in any order.
 */
package com.telretec.triple.view;

import app.helper.LocationSettingsChecker;
import app.logic.DestinationLogic;
import app.logic.InventoryLogic;
import app.logic.LocationLogic;
import app.logic.ScrapLogic;
import app.logic.TooltipLogic;
import app.logic.TripLogic;
import permission.PermitLauncher;

public final class ActivityFieldsInjector {

  /**
   * Every overload writes straight to the field with no null check, so passing a typed null clears
   * it.
   */
  public static void setField(PoiListBaseActivity targetActivity, DestinationLogic field) {
    targetActivity.destinationLogic = field;
  }

  public static void setField(PoiListBaseActivity targetActivity, InventoryLogic field) {
    targetActivity.inventoryLogic = field;
  }

  public static void setField(PoiListBaseActivity targetActivity, LocationSettingsChecker field) {
    targetActivity.locationSettingsChecker = field;
  }

  public static void setField(PoiListBaseActivity targetActivity, LocationLogic field) {
    targetActivity.locationLogic = field;
  }

  public static void setField(PoiListBaseActivity targetActivity, PermitLauncher field) {
    targetActivity.permitLauncher = field;
  }

  public static void setField(PoiListBaseActivity targetActivity, ScrapLogic field) {
    targetActivity.scrapLogic = field;
  }

  public static void setField(PoiListBaseActivity targetActivity, TooltipLogic field) {
    targetActivity.tooltipLogic = field;
  }

  public static void setField(PoiListBaseActivity targetActivity, TripLogic field) {
    targetActivity.tripLogic = field;
  }
}
