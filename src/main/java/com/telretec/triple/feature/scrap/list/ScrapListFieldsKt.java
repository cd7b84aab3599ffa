/*
 * Static setters that write a DestinationLogic and a PermitLauncher into a given
 * ScrapListActivity.
 */
package com.telretec.triple.feature.scrap.list;

import app.logic.DestinationLogic;
import permission.PermitLauncher;

public final class ScrapListFieldsKt {
    /**
     * A null activity throws NullPointerException; a null value is stored as given.
     */
    public static void setListArgs(ScrapListActivity activity, DestinationLogic value) {
        activity.destinationLogic = value;
    }

    public static void setListSelection(ScrapListActivity activity, PermitLauncher value) {
        activity.permitLauncher = value;
    }
}
