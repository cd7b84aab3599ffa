/*
 * Supplies one ArticleListFragment page per category for a ViewPager2 and passes each category
 * under the "category" argument key. Page ids come from the category id rather than the position,
 * so the pager can match existing pages to categories after the list is replaced.
 */
package app.feature.text

import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import app.checklist.ArticleListFragment
import app.spot.ArticleTagUiModel

class CategoryPagerAdapter(
    activity: androidx.appcompat.app.AppCompatActivity
) : androidx.viewpager2.adapter.FragmentStateAdapter(activity) {

    /**
     * Has no custom setter, so assigning a new list sends no change notification to the pager.
     */
    var categories: List<ArticleTagUiModel> = emptyList()

    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): Fragment {
        return ArticleListFragment().apply {
            arguments = bundleOf("category" to categories[position])
        }
    }

    // Item ids are derived from the category id so pages survive list updates
    override fun getItemId(position: Int): Long {
        return categories[position].id.hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        // Uses the same id-to-Long mapping as getItemId, so ids created before an update are
        // recognised only if their category is still in the list.
        return categories.any { it.id.hashCode().toLong() == itemId }
    }

    fun getCategory(position: Int): ArticleTagUiModel {
        return categories[position]
    }
}
