package com.telretec.triple.view;

import app.logic.TooltipLogic;

/**
 * Same shape as HotelWebFieldInjector; writes AirWebActivity.tooltipLogic directly.
 */
public final class AirWebFieldInjector {
    public static void injectDependency(AirWebActivity activity, TooltipLogic TooltipLogic) {
        activity.tooltipLogic = TooltipLogic;
    }
}
