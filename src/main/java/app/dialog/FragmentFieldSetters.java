/*
 * Static helpers that assign an analytics tracker and an inventory logic object straight to the
 * matching fields of an InventoryDialogFragment, replacing any earlier value.
 */
package app.dialog;

import app.logic.AnalyticsTracker;
import app.logic.InventoryLogic;

public final class FragmentFieldSetters {

    public static void setAnalytics(InventoryDialogFragment fragment, AnalyticsTracker analyticsTracker) {
        fragment.analytics = analyticsTracker;
    }

    public static void setInventoryLogic(InventoryDialogFragment fragment, InventoryLogic inventoryLogic) {
        fragment.inventoryLogic = inventoryLogic;
    }
}
