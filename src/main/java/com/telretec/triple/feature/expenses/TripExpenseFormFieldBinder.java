/*
 * Writes injected logic objects directly into TripExpenseFormActivity: setPrimaryDelegate sets
 * destinationLogic, setSecondaryDelegate sets tooltipLogic, and a null argument is stored as is.
 */
package com.telretec.triple.feature.expenses;

import app.logic.DestinationLogic;
import app.logic.TooltipLogic;

public final class TripExpenseFormFieldBinder {

  public static void setPrimaryDelegate(final TripExpenseFormActivity instance,
      final DestinationLogic obj) {
    instance.destinationLogic = obj;
  }

  public static void setSecondaryDelegate(final TripExpenseFormActivity instance,
      final TooltipLogic obj) {
    instance.tooltipLogic = obj;
  }
}
