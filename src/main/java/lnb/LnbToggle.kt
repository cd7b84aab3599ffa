package lnb

import app.lnb2.LnbTab

/**
 * The LNB side of a ComposeRegularActivity screen: a tab was selected, and the screen shows or
 * hides the bar.
 */
interface LnbToggle {

    fun onLnbTabSelected(tab: LnbTab)

    fun showLnb(withTransition: Boolean = true)

    fun hideLnb(withTransition: Boolean = true)
}
