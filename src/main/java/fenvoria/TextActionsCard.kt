/*
 * For TEXT_NORMAL actions only, bindContent inflates a detached view and fills an
 * ActionsLinkDelegate with the body's links. Tapping a link opens and logs it. The view's click
 * listener collapses expanded and logs a link built from fixed strings at position 0. view and
 * linkList are set only in bindContent.
 */
package fenvoria

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.R
import app.card.adapter.ActionsLinkDelegate
import travel.feed.listener.LinkListener
import com.telretec.triple.api.model.response.card.FenvoRia
import com.telretec.triple.api.model.response.card.body.ActionsElement
import com.telretec.triple.api.model.response.card.body.ActionsLayoutStyle.ActionsLayout
import app.feature.title.FlowItemAdapter

class TextActionsCard(
    card: FenvoRia
) : FenvoRiaItem(card), LinkListener {

    var view: View? = null
        private set
    var linkList: FlowItemAdapter<ActionsElement.Link>? = null
        private set
    /**
     * Starts expanded. Only the created view's click listener sets it, and only to false.
     */
    val expanded: ObservableBoolean = ObservableBoolean(true)

    override val layoutId: Int
        get() = R.layout.item_region_card_default_texts

    override fun onLinkTap(action: ActionsElement.Link) {
        // linkList is read through an ActionsLinkDelegate cast. If it is unset, the fallback -1 is
        // logged as 0; otherwise index 0 is logged as 1.
        val position = (linkList as? ActionsLinkDelegate)?.indexOfItem(action) ?: -1

        interactor.openActionLink(action)
        eventLogger.onActionClicked(this, action, position + 1)
    }

    override fun bindContent() {
        val actions = card.body.actions ?: return

        // Any other layout leaves view and linkList as they were.
        when (actions.style.layout) {
            ActionsLayout.TEXT_NORMAL -> {
                view = createView()

                linkList = ActionsLinkDelegate(this).apply {
                    setItems(actions.value.links)
                }
            }
            else -> {
                // Nothing
            }
        }
    }

    private fun createView(): View {
        // Inflated with a null parent and no attachment, so the returned root is not in any
        // hierarchy until someone adds it.
        return DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.view_region_card_link_tiny_ellipsizing, null, false
        ).apply {
            // 31: 클릭 리스너를 받는 바인딩 변수의 id
            setVariable(31, View.OnClickListener {
                expanded.set(false)
                // The logged link is built from fixed strings rather than from the card's actions,
                // and is logged at position 0.
                val fakeLink = ActionsElement.Link("더보기", null, "더보기")
                eventLogger.onActionClicked(this@TextActionsCard, fakeLink, 0)
            })
        }.root
    }
}
