/*
 * Remembers which tooltips, nudges and dialogs were shown and how often, in a private
 * SharedPreferences file. Every getter creates a new field accessor on each read, and clear()
 * wipes every key at once.
 */
package com.telretec.triple.pref

import android.content.Context
import preference.BasePref

class TooltipPref(
    context: Context,
) : BasePref(context.getSharedPreferences("com.telretec.triple.j.b", Context.MODE_PRIVATE)) {

    /**
     * Unlike the properties, the second stringField argument here comes from the caller rather
     * than a constant.
     */
    fun suggestedRecommendedAppVersion(versionName: String?) = stringField("suggestedRecommendedAppVersion", versionName)

    /**
     * Counters default to 0 and are kept per feature under their own key.
     */
    val countForHasProductFilter get() = intField("countForHasProductFilter", 0)

    val countForInvitationPopup get() = intField("countForInvitationPopup", 0)

    val countForLocationMapButton get() = intField("countForLocationMapButton", 0)

    val countForLocationPoiFilter get() = intField("countForLocationPoiFilter", 0)

    val countForOpenedPoiFilter get() = intField("countForOpenedPoiFilter", 0)

    val countForScrap get() = intField("countForScrap", 0)

    /**
     * Unlike the other flags here, this one defaults to true.
     */
    val showMileageGuidePopup get() = booleanField("showMileageGuidePopup", true)

    /**
     * Stored as text with {} as the default, unlike the boolean shown flags around it.
     */
    val showedInduceNotificationAllowDialog get() = stringField("showedInduceNotificationAllowDialog", "{}")

    val showedServiceMainTripTooltip get() = booleanField("showedServiceMainTripTooltip", false)

    val showNewCommunityChatRoomTooltip get() = booleanField("showNewCommunityChatRoomTooltip", false)

    val shownCreateTripDialogBecauseEnterRegion get() = booleanField("shownCreateTripDialogBecauseEnterRegion", false)

    val shownCreateTripDialogBecauseInRegion get() = booleanField("shownCreateTripDialogBecauseInRegion", false)

    val shownEmailVerification get() = booleanField("shownEmailVerification", false)

    val shownInduceLocationPermissionDialog get() = booleanField("shownInduceLocationPermissionDialog", false)

    val shownLnbTooltip get() = booleanField("shownLnbTooltip", false)

    val shownLoungeGuide get() = booleanField("shownLoungeGuide", false)

    val shownLoungeTooltip get() = booleanField("shownLoungeTooltip", false)

    val shownServiceMainQuickMenuNudge get() = booleanField("shownServiceMainQuickMenuNudge", false)

    val showTripExpensesSettleTooltip get() = booleanField("showTripExpensesSettleTooltip", false)

    val showTripPlanDialogPoiTooltip get() = booleanField("showTripPlanDialogPoiTooltip", false)

    val shownTalveVexSharedMenuBadge get() = booleanField("shownTalveVexSharedMenuBadge", false)

    /**
     * Uses apply(), so the clear is written to disk asynchronously while memory reflects it at
     * once.
     */
    fun clear() = preferences.edit().clear().apply()
}
