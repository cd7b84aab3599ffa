package app.lnb2

/** Told by TabAdapter when a tab of the local navigation bar is tapped. */
interface ScrollHelper {
    fun onTabClick(tab: LnbTab)
}
