/*
 * Stores the given TooltipLogic in TripExpensesSettleActivity's tooltipLogic field; a null
 * argument is stored unchanged.
 */
package com.telretec.triple.feature.expenses;

import app.logic.TooltipLogic;

public final class TripExpensesSettleActivityFieldBinder {

  public static void setDelegate(final TripExpensesSettleActivity instance, final TooltipLogic obj) {
    instance.tooltipLogic = obj;
  }
}
