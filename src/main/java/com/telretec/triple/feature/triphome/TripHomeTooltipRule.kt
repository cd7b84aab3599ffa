/*
 * Matches whenever TooltipLogic reports isLnbTooltipNotShown, and show opens the startup prompt
 * with the given fragment manager.
 */
package com.telretec.triple.feature.triphome

import androidx.fragment.app.FragmentManager
import app.logic.TooltipLogic

class TripHomeTooltipRule(
    private val tooltipLogic: TooltipLogic,
    private val fragmentManager: FragmentManager
) : TripHomeScreen {

    override suspend fun isMatched(): Boolean {

        return tooltipLogic.isLnbTooltipNotShown
    }

    override suspend fun show() {

        tooltipLogic.showStartupPrompt(fragmentManager)
    }
}
