/*
 * Supplies fragments as pages for an ItemPagerAdapter, reusing any fragment already registered
 * with the FragmentManager under a tag built from the container id and the item id.
 * instantiateItem, destroyItem and restoreCachedFragment all queue work on one shared transaction,
 * which is created on first need and committed synchronously in finishUpdate. Fragments marked
 * CachedFragment are not added when instantiated. They wait in cachedItems until
 * restoreCachedFragment adds them under their tag.
 */
package pageradapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import annotations.Hidden
import com.telretec.triple.view.widget.pager.ItemPagerAdapter
import app.logging.Logger

@Hidden
abstract class LazyFragmentPagerAdapter(mFragmentManager: FragmentManager) : ItemPagerAdapter<Fragment>() {

    private val fragmentManager: FragmentManager = mFragmentManager
    /**
     * Shared by every call made before finishUpdate; it is null while no work is pending.
     */
    private var transaction: FragmentTransaction? = null

    /**
     * For container id 5 and item id 3 the tag is android:switcher:5:3, so the same item in the
     * same container always maps to the same registered fragment.
     */
    private fun makeFragmentTag(viewId: Int, id: Long): String = "android:switcher:$viewId:$id"

    /**
     * Defaults to the position, so overriding it changes the tags and decides which existing
     * fragment a position reuses.
     */
    open fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction()
        }

        val itemId = getItemId(position)
        val tag = makeFragmentTag(container.id, itemId)
        val fragment = fragmentManager.findFragmentByTag(tag)

        // When no fragment holds this tag, the passed object is detached in the pending
        // transaction; otherwise only the cached-item entry for the position is removed.
        if (fragment == null) {
            transaction!!.detach(obj as Fragment)
        } else {
            cachedItems.remove(position)
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        val ft = transaction
        if (ft != null) {
            // Commits immediately even after state has been saved, then clears the field so the
            // next call begins a fresh transaction.
            ft.commitNowAllowingStateLoss()
            transaction = null

            fragmentManager.executePendingTransactions()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction()
        }

        val itemId = getItemId(position)
        val tag = makeFragmentTag(container.id, itemId)
        var fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            // A fragment found under the tag is detached first if it is still attached, then
            // attached again in the same transaction.
            if (!fragment.isDetached) {
                transaction?.detach(fragment)
            }
            transaction?.attach(fragment)
        } else {
            fragment = createItem(container, position)
            // On a null result a bare Fragment is returned, which is never added to the
            // transaction or to cachedItems.
            if (fragment == null) {
                Logger.d("LazyFragmentPagerAdapter getItem() returned null for position $position. This should not happen.")
                return Fragment()
            }
            // Cached fragments are only added to the container later, in restoreCachedFragment
            if (fragment is CachedFragment) {
                cachedItems.put(position, fragment)
            } else {
                transaction?.add(container.id, fragment, tag)
            }
        }

        // Pages other than the primary item keep their options-menu entries hidden.
        if (fragment !== primaryItem()) {
            fragment.setMenuVisibility(false)
        }
        return fragment
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return (obj as Fragment).view == view
    }

    /**
     * Nothing to prepare here, because each method that needs a transaction begins one on demand.
     */
    override fun startUpdate(container: ViewGroup) {

    }

    override fun restoreCachedFragment(container: ViewGroup, position: Int): Fragment? {
        // Returns null when the position holds no fragment waiting to be added.
        val fragment = cachedItems[position]
        if (fragment == null) {
            return null
        } else {
            val itemId = getItemId(position)
            val tag = makeFragmentTag(container.id, itemId)
            // The fragment is added and its cached entry removed only if no fragment holds the tag
            // yet. Otherwise the entry stays, and the fragment is still returned.
            if (fragmentManager.findFragmentByTag(tag) == null) {
                if (transaction == null) {
                    transaction = fragmentManager.beginTransaction()
                }
                transaction!!.add(container.id, fragment, tag)
                cachedItems.remove(position)
            }
            return fragment
        }
    }

    /**
     * Marker interface: implementing fragments are kept out of the container until
     * restoreCachedFragment runs.
     */
    interface CachedFragment
}
