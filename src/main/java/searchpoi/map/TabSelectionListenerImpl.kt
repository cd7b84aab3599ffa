/*
 * Adapts a lambda to TabSelectionListener, forwarding each selected tab model to it unchanged.
 */
package searchpoi.map

import app.search3.SearchPoiTabModel

class TabSelectionListenerImpl(
    private val onTabSelected: (SearchPoiTabModel) -> Unit
) : TabSelectionListener {

    override fun onTabSelected(model: SearchPoiTabModel) = onTabSelected.invoke(model)
}
