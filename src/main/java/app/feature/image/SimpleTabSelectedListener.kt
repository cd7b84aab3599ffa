package app.feature.image

import com.google.android.material.tabs.TabLayout

/**
 * Gives two listener callbacks empty bodies so subclasses override only what they need.
 */
@Suppress("EmptyFunctionBlock", "Unused")
abstract class SimpleTabSelectedListener : TabLayout.d_2 {
    override fun c(tab: TabLayout.g_2) = Unit
    override fun b(tab: TabLayout.g_2) = Unit
}
