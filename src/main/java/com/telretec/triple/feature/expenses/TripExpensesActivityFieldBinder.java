/*
 * Stores the given TooltipLogic in TripExpensesActivity's tooltipLogic field, with no checks.
 */
package com.telretec.triple.feature.expenses;

import app.logic.TooltipLogic;

public final class TripExpensesActivityFieldBinder {

  public static void setDelegate(final TripExpensesActivity instance, final TooltipLogic obj) {
    instance.tooltipLogic = obj;
  }
}
