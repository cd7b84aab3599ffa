/*
 * Callbacks for a primary action and for a clicked link string.
 */
package talvevex

interface LinkActionListener {
    fun onPrimaryAction()
    fun onLinkClicked(link: String)
}
