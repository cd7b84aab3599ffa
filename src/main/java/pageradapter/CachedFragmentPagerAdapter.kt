/*
 * Keeps a position-indexed record of the fragments it creates, so getFragment can look up a live
 * page; entries are added in createItem and dropped in destroyItem before the parent class handles
 * removal.
 */
package pageradapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

abstract class CachedFragmentPagerAdapter(fragmentManager: FragmentManager) : LazyFragmentPagerAdapter(fragmentManager) {

    private val fragments = SparseArray<Fragment>()

    protected abstract fun createFragment(position: Int): Fragment

    override fun createItem(container: ViewGroup, position: Int): Fragment {
        val fragment = createFragment(position)

        fragments.put(position, fragment)
        return fragment
    }

    /**
     * Returns null for a position that was never created or has already been destroyed.
     */
    fun getFragment(position: Int): Fragment? {
        return fragments[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, obj)
    }
}
