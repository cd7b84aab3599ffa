/*
 * Single callback for a tap on a link action element.
 */
package travel.feed.listener

import com.telretec.triple.api.model.response.card.body.ActionsElement

interface LinkListener {
    fun onLinkTap(action: ActionsElement.Link)
}
