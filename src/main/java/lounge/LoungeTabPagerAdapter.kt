/*
 * Pager adapter that builds one fragment per content type, in the order
 * ContentTypeFilter.getAllTypes returns, and titles each tab with that type's string resource. The
 * base class creates fragments lazily through createItem. Every tab gets the destination id. Only
 * the tab that matches the starting type gets the initial filters and sort type, and that starting
 * type falls back to the default type when none was given.
 */
package lounge

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.config.DestinationId
import app.checklist.ItineraryListFragment
import app.checklist.ReviewListFragment
import app.feature.item.ContentTypeFilter
import app.feature.item.SortType
import pageradapter.LazyFragmentPagerAdapter

class LoungeTabPagerAdapter(
    private val activity: FragmentActivity,
    private val destinationId: DestinationId,
    private val initTabType: ContentTypeFilter?,
    private val initFilters: List<String>?,
    private val initSortType: SortType?,
) : LazyFragmentPagerAdapter(activity.supportFragmentManager) {

    override fun createItem(container: ViewGroup, position: Int): Fragment {
        // position indexes straight into getAllTypes, the same list that getCount measures, so it
        // stays in range.
        val type = ContentTypeFilter.getAllTypes()[position]
        // Only the initially selected tab receives the initial filters and sort type
        val isInitTab = type == (initTabType ?: ContentTypeFilter.getDefault())
        // The when is a returned expression with no else, so the compiler requires a branch for
        // every ContentTypeFilter value, and a new type needs a case here.
        return when (type) {
            ContentTypeFilter.ITINERARY -> ItineraryListFragment.newInstance(
                destinationId = destinationId,
                initFilters = if (isInitTab) initFilters else null,
                initSortType = if (isInitTab) initSortType else null,
            )
            ContentTypeFilter.REVIEW -> ReviewListFragment.newInstance(
                destinationId = destinationId,
                initFilters = if (isInitTab) initFilters else null,
                initSortType = if (isInitTab) initSortType else null,
            )
        }
    }

    override fun getCount() = ContentTypeFilter.getAllTypes().size

    override fun getPageTitle(position: Int): CharSequence {
        // The title is resolved through the activity, so it follows the activity's current
        // resources and locale.
        return activity.getString(ContentTypeFilter.getAllTypes()[position].titleResId)
    }
}
