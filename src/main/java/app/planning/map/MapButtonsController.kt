/*
 * Shows and hides the floating buttons in the search POI map layout, all reached through one
 * ActivitySearchPoiMapBinding. Each method checks the button's current visibility first and acts
 * only when the button is not already in the requested state. The map and find-again buttons are
 * animated through ViewAnimator, and their clickability is switched along with them. The
 * my-location button only has its visibility flipped between VISIBLE and GONE.
 */
package app.planning.map

import android.view.View
import app.animation.ViewAnimator
import databinding.ActivitySearchPoiMapBinding
import app.extension.isVisible

class MapButtonsController(
    private val binding: ActivitySearchPoiMapBinding
) {

    /*
    ******************************** public *******************************************
     */

    fun concealMapButton() {
        if (binding.mapButton.visibility == View.VISIBLE) {
            // Clickability is turned off before the slide-out starts, so taps during the animation
            // are not handled.
            binding.mapButton.isClickable = false
            ViewAnimator.slideOutToTop(binding.mapButton)
        }
    }

    fun hideFindAgainButton() {
        if (binding.findAgainButton.visibility == View.VISIBLE) {
            binding.findAgainButton.isClickable = false
            ViewAnimator.fadeOut(binding.findAgainButton)
        }
    }

    /**
     * Runs the same check and steps as concealMapButton.
     */
    fun hideMapButton() {
        if (binding.mapButton.visibility == View.VISIBLE) {
            binding.mapButton.isClickable = false
            ViewAnimator.slideOutToTop(binding.mapButton)
        }
    }

    fun hideMyLocationButton() {
        // Uses the isVisible extension instead of comparing with View.VISIBLE, and hides with GONE
        // without any animation.
        if (!(binding.myLocationButton).isVisible()) {
            return
        }

        (binding.myLocationButton).visibility = View.GONE
    }

    fun restoreMapButton() {
        if (binding.mapButton.visibility == View.VISIBLE) {
            return
        }

        // Clickability is restored before the slide-in begins.
        binding.mapButton.isClickable = true
        ViewAnimator.slideInFromTop(binding.mapButton)
    }

    fun showFindAgainButton() {
        if (binding.findAgainButton.visibility == View.VISIBLE) {
            return
        }

        binding.findAgainButton.isClickable = true
        ViewAnimator.fadeIn(binding.findAgainButton)
    }

    fun showMapButton() {
        if (binding.mapButton.visibility == View.VISIBLE) {
            return
        }

        binding.mapButton.isClickable = true
        ViewAnimator.slideInFromTop(binding.mapButton)
    }

    fun showMyLocationButton() {
        if ((binding.myLocationButton).isVisible()) {
            return
        }

        (binding.myLocationButton).visibility = View.VISIBLE
    }

}
