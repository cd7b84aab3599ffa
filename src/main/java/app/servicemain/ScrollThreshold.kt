package app.servicemain

import app.extension.dpToPxInt

/**
 * How far (in px) the service main list must be scrolled before back scrolls it to the top
 * instead of leaving; 100dp, as in ItineraryListFragment.
 */
object ScrollThreshold {
    fun value(): Int = 100.dpToPxInt()
}
