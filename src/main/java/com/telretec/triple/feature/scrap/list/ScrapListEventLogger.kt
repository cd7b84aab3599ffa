/*
 * Analytics hooks for the scrap list. They extend the per-item ScrapItemActions with screen-level
 * events for the menu, map, tabs, trip, geotag, tab buttons and memo dialogs.
 */
package com.telretec.triple.feature.scrap.list

import app.config.DestinationReferrer
import app.scrap.ui.ScrapItemActions
import app.scrap.ScrapTabType

interface ScrapListEventLogger : ScrapItemActions {
    fun logMainMenuClick()
    fun logMapClick()
    fun logTabClick(type: ScrapTabType)
    fun logTabShow(type: ScrapTabType)
    fun logTripClick()
    fun logGeotagClick()
    fun logTabButtonClick(referrer: DestinationReferrer, label: String)
    fun openMemoEdit()
    fun openMemoView()
}
