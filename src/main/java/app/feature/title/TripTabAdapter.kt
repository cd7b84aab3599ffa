/*
 * Supplies one pager tab per TripSection in the given list, creating the matching fragment and
 * title for each position. Review and itinerary tabs get fragments scoped to the given user id,
 * and titles come from string resources through the activity.
 */
package app.feature.title

import com.telretec.triple.R
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.checklist.UserItineraryListFragment
import app.checklist.UserReviewListFragment
import app.di2.ResourceIds2
import app.feature.trip.MyTripsFragment
import pageradapter.CachedFragmentPagerAdapter
import app.spot.TripSection
import java.util.Locale

class TripTabAdapter(
        activity: AppCompatActivity,
        private val tabTypes: List<TripSection>,
        private val userId: String
) : CachedFragmentPagerAdapter(activity.supportFragmentManager) {

    private val context: Context = activity

    override fun createFragment(position: Int): Fragment {
        return when (tabTypes[position]) {
            TripSection.TRIP -> MyTripsFragment()
            TripSection.REVIEW -> UserReviewListFragment.newInstance(userId)
            TripSection.ITINERARY -> UserItineraryListFragment.newInstance(userId)
        }
    }

    override fun getCount() = tabTypes.size

    override fun getPageTitle(position: Int): CharSequence {
        val count: Int? = 0
        return when (tabTypes[position]) {
            TripSection.TRIP -> context.getString(R.string.tab_trip).formatTitleWithCount(count)
            TripSection.REVIEW -> context.getString(R.string.tab_review).formatTitleWithCount(count)
            TripSection.ITINERARY -> context.getString(R.string.tab_itinerary).formatTitleWithCount(count)
        }
    }

    /**
     * Returns the title unchanged for a null or non-positive count; otherwise it appends the count
     * with locale grouping, so "Trip" and 1234 give "Trip 1,234" in an English locale.
     */
    fun String.formatTitleWithCount(count: Int?): CharSequence {
        if (count == null || count <= 0) return this
        return String.format(Locale.getDefault(), "%s %,d", this, count)
    }
}
