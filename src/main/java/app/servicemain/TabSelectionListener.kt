/*
 * Receives the section tab the user picked, as a UI model.
 */
package app.servicemain

interface TabSelectionListener {
    fun onTabSelected(tab: SectionTabUiModel)
}
