package lnb

import app.lnb2.LnbTab

/**
 * What the local navigation bar (LNB) of a RegularActivity screen calls: a tab was tapped, and the
 * screen shows or hides the bar.
 */
interface LnbListener {

    fun onLnbTabClick(lnbTab: LnbTab)

    fun showLnb(withTransition: Boolean = true)

    fun hideLnb(withTransition: Boolean = true)
}
