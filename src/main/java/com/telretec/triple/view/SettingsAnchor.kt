package com.telretec.triple.view

import com.telretec.triple.feature.settings.SettingsMenu

/**
 * The settings row an "anchor" extra names (a SettingsMenu value) in the activity_settings layout:
 * scrollTargetId is the id name of the view to scroll to, highlightTargetId that of the row to
 * blink. Only rows the layout has are listed.
 */
enum class SettingsAnchor(
    private val menu: SettingsMenu,
    val scrollTargetId: String,
    val highlightTargetId: String
) {
    DELETE_ACCOUNT(SettingsMenu.DELETE_ACCOUNT, "deleteAccount", "deleteAccount");

    companion object {
        /**
         * Returns null for a null anchor or one with no row here.
         */
        fun from(anchor: String?): SettingsAnchor? {
            val menu = SettingsMenu.findByValue(anchor) ?: return null
            return entries.firstOrNull { it.menu == menu }
        }
    }
}
