/*
 * Tab selection listener with empty unselect and reselect handlers, so subclasses only need to
 * implement onTabSelected.
 */
package app.feature.image

import com.google.android.material.tabs.TabLayout

@Suppress("EmptyFunctionBlock", "Unused")
abstract class SimpleTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab) = Unit
    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
