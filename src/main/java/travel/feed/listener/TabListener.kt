/*
 * Callback for selecting a tab element, given its position.
 */
package travel.feed.listener

import com.telretec.triple.api.model.response.card.body.TabsElement

interface TabListener {
    fun onTabSelected(tab: TabsElement.Tab, position: Int)
}
