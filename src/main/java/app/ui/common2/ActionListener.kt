/*
 * Declares two no-argument callbacks, one for a primary action and one for a secondary action.
 */
package app.ui.common2

interface ActionListener{
    fun onPrimaryAction()
    fun onSecondaryAction()
}
