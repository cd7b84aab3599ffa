/*
 * Keeps last-seen banner, popup and magazine markers in a private SharedPreferences file,
 * rebuilding each field accessor per read.
 */
package com.telretec.triple.pref

import android.content.Context
import preference.BasePref

class InventoryPref(
    context: Context,
) : BasePref(context.getSharedPreferences("com.telretec.triple.j.g", Context.MODE_PRIVATE)) {

    /**
     * Its default is whatever latestBannerId holds at access time, or 0.
     */
    val latestInventoryMainMenuBanner get() = longField("latestInventoryMainMenuBanner", longField("latestBannerId", 0L).get())

    val latestInventoryMainPopup get() = longField("latestInventoryMainPopup", 0L)

    val latestInventoryMagazine get() = stringField("latestInventoryMagazine", null)

    val serviceMainPopUpResumedAt get() = stringField("serviceMainPopUpResumedAt", null)
}
