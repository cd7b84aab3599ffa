/*
 * Assigns an injected RegionLogic to a ChecklistActivity's accountLogic field and an injected
 * TripLogic to its tripLogic field, by direct field writes.
 */
package com.telretec.triple.view;

import app.logic.RegionLogic;
import app.logic.TripLogic;

public final class ChecklistActivityFieldSetter {
  public static void injectFirstRepository(ChecklistActivity instance,
      RegionLogic firstRepository) {
    instance.accountLogic = firstRepository;
  }

  public static void injectSecondRepository(ChecklistActivity instance,
      TripLogic secondRepository) {
    instance.tripLogic = secondRepository;
  }
}
