/*
 * Static setter that copies a TooltipLogic into HotelWebActivity's tooltipLogic field, null
 * included.
 */
package com.telretec.triple.view;

import app.logic.TooltipLogic;

public final class HotelWebFieldInjector {
    public static void injectDependency(HotelWebActivity activity, TooltipLogic TooltipLogic) {
        activity.tooltipLogic = TooltipLogic;
    }
}
