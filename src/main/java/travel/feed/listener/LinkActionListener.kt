/*
 * Callbacks for a short or a long click on a link action element.
 */
package travel.feed.listener

import com.telretec.triple.api.model.response.card.body.ActionsElement

interface LinkActionListener {
    fun onLinkClick(action: ActionsElement.Link)
    fun onLinkLongClick(action: ActionsElement.Link)
}
