/*
 * Keeps the search screen's chrome in step with the bottom sheet. On each state change it animates
 * the search bar's top padding, sets the bottom padding of the result list and the map, and
 * toggles the map button, sheet icon and card background. While the sheet is dragged, it fades in
 * the header background and moves the plan and find-again buttons so they stay above the sheet.
 * The three values below are resolved once, at construction. Collapsed and half-expanded states
 * are handled identically, and any other state gets only the padding updates.
 */
package com.telretec.triple.feature.searchpoi.presenter

import android.view.View
import androidx.core.content.ContextCompat
import color.ColorAlpha
import com.google.android.material.bottomsheet.BottomSheetBehavior
import res.AppColor
import res.AppDimen
import ui.DimensionUtils
import app.extension.setVisible
import widget.ViewOffsets

internal class BottomSheetStateListener(
    private val activity: SearchPoiActivity,
) : BottomSheetBehavior.BottomSheetCallback() {

    /**
     * Base colour for the header; onSlide applies a varying alpha to it.
     */
    private val overlayColor = ContextCompat.getColor(activity, AppColor.sheetHeaderBackground)
    private val transparentColor = ContextCompat.getColor(activity, android.R.color.transparent)
    /**
     * Bottom padding of the result list, used only in the expanded state.
     */
    private val bottomPadding = activity.resources.getDimensionPixelSize(AppDimen.resultListBottomPaddingExpanded)

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // This runs on every state change, including dragging and settling, so the list padding
        // follows the recent-search list each time.
        val hasResults = activity.getRecentSearchAdapter().currentList.isNotEmpty()
        activity.updateListPadding(hasResults)
        updatePaddingForState(newState)

        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                activity.showMapButton(false)
                activity.binding.bottomSheetIcon.setVisible(true)
                activity.binding.cardLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                // Uses 80% of the card's measured height, for example 1000 px becomes 800 px.
                activity.binding.searchResultRecyclerView.setPadding(0, 0, 0, listBottomPadding())
                updateMapPadding()
            }
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                activity.showMapButton(false)
                activity.binding.bottomSheetIcon.setVisible(true)
                activity.binding.cardLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                activity.binding.searchResultRecyclerView.setPadding(0, 0, 0, listBottomPadding())
                updateMapPadding()
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                // The map button is shown only when the query is not blank and the search results
                // are neither null nor empty.
                val hasActiveSearch = activity.getQuery().isNotBlank() &&
                    !activity.getSearchViewModel().searchResults.value.isNullOrEmpty()
                activity.showMapButton(hasActiveSearch)
                // Turns dragging back on, which SearchQueryCollector turns off for trip-plan
                // results.
                activity.getBottomSheetBehaviorInstance().isDraggable = true
                activity.binding.bottomSheetIcon.setVisible(false)
                activity.binding.cardLayout.setBackgroundColor(android.graphics.Color.WHITE)
                activity.binding.searchResultRecyclerView.setPadding(0, 0, 0, bottomPadding)
                activity.getMapController()?.setPadding(0, 0, 0, activity.getMapBottomPadding())
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // The header fades in over the last part of the slide.
        if (slideOffset >= ALPHA_THRESHOLD) {
            // This maps offsets from 0.8 to 1.0 onto 0 to 1. For example, 0.9 gives 0.5, then
            // alpha 127, because 127.5 is truncated.
            val normalized = (slideOffset - ALPHA_THRESHOLD) / (1f - ALPHA_THRESHOLD)
            // The coerceIn call keeps the alpha within 0 to 255 even if the offset exceeds 1.
            val alpha = (normalized * MAX_ALPHA).toInt().coerceIn(0, MAX_ALPHA.toInt())
            val color = ColorAlpha.withAlpha(overlayColor, alpha)
            activity.binding.headerBackground.setBackgroundColor(color)
        } else {
            activity.binding.headerBackground.setBackgroundColor(transparentColor)
        }
        // Every slide clears the white background that the expanded state sets.
        activity.binding.cardLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        updateButtonPositions()
    }

    private fun updatePaddingForState(state: Int) {
        val paddingResId = if (state == BottomSheetBehavior.STATE_EXPANDED) {
            AppDimen.searchBarTopPaddingExpanded
        } else {
            AppDimen.searchBarTopPaddingDefault
        }
        val paddingTop = activity.resources.getDimensionPixelSize(paddingResId)
        // The animation starts from the current padding, so a repeated state animates from a value
        // to itself.
        activity.animateOffset(activity.binding.searchBarLayout.container.paddingTop, paddingTop) { value ->
            activity.binding.searchBarLayout.container.setPadding(0, value, 0, 0)
        }
    }

    private fun bottomOffset(): Float {
        val sheetHeight = activity.binding.cardLayout.measuredHeight
        val sheetTop = activity.binding.cardLayout.top
        // For example, a card 1200 px tall with its top at 700 px gives 500 px plus 6 dp.
        return (sheetHeight - sheetTop + DimensionUtils.dpToPx(6)).toFloat()
    }

    private fun listBottomPadding(): Int {
        return (activity.binding.cardLayout.measuredHeight * 0.8).toInt()
    }

    private fun updateButtonPositions() {
        ViewOffsets.applyBottomOffset(activity.binding.showPlanButton, bottomOffset())
        ViewOffsets.applyBottomOffset(activity.binding.findAgainButton, bottomOffset())
    }

    private fun updateMapPadding() {
        // The offset is truncated to whole pixels. The expanded state uses the activity's own map
        // padding instead.
        activity.getMapController()?.setPadding(0, 0, 0, bottomOffset().toInt())
    }

    private companion object {
        const val ALPHA_THRESHOLD = 0.8f
        const val MAX_ALPHA = 255f
    }
}
