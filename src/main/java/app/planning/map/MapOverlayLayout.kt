/*
 * Places the map screen's floating buttons and the map's bottom padding from the card layout's
 * visible height. Every call re-reads the card's measured height and top without caching, so the
 * methods give meaningful values only after layout has run.
 */
package app.planning.map

import android.content.Context
import android.view.View
import app.binding.setBottomMargin
import databinding.ActivitySearchPoiMapBinding
import app.di2.DimenRes
import app.extension.getDimensionPixelSize2
import com.google.android.gms.maps.GoogleMap

class MapOverlayLayout(
    private val binding: ActivitySearchPoiMapBinding,
    private val context: Context,
    map: GoogleMap?,
) {
    private var map: GoogleMap? = map

    private fun getSheetMargin() = context.getDimensionPixelSize2(DimenRes.mapButtonSpacing)
    private fun getButtonBottomOffset() = getMapVisibleHeight() + getSheetMargin()
    /**
     * Subtracts an inset instead of adding spacing, so the map padding sits below the buttons'
     * offset.
     */
    private fun getMapPaddingBottom() = getMapVisibleHeight() - context.getDimensionPixelSize2(DimenRes.mapPaddingInset)

    private fun getPlanButtonHeight(): Int {
        return if (binding.showPlanButton.visibility == View.VISIBLE) {
            binding.showPlanButton.height + getSheetMargin()
        } else {
            0
        }
    }

    fun setMap(map: GoogleMap) {
        this.map = map
    }

    private fun getMapVisibleHeight(): Int {
        // Measured height minus top offset; for example, a 900px card whose top is 300px gives
        // 600.
        return binding.cardLayout.measuredHeight - binding.cardLayout.top
    }

    fun updateFloatingButtons() {
        binding.showPlanButton.setBottomMargin(getButtonBottomOffset().toFloat())
        // With an offset of 640, a visible 120px plan button and 16px spacing, the location
        // button's margin is 776; if the plan button is hidden, it stays at 640.
        binding.myLocationButton.setBottomMargin(getButtonBottomOffset().toFloat() + getPlanButtonHeight())
        binding.findAgainButton.setBottomMargin(getButtonBottomOffset().toFloat())
    }

    fun applyMapPadding() {
        binding.mapFragment.setPadding(
            binding.mapFragment.paddingLeft,
            binding.mapFragment.paddingTop,
            binding.mapFragment.paddingRight,
            getMapPaddingBottom()
        )
    }
}
