/*
 * Paging adapter for BaseFenvoRia cards that uses each item's layoutId as its view type and wraps
 * every inflated card binding in a vertical LinearLayout. On bind it gives the item a 1-based
 * position, calls its bind(), then passes it to the layout through data-binding variable id 49.
 */
package card

import app.adapter.PagingBindingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import holder.BindingViewHolder
import app.syvonia.BaseFenvoRia
import res.R
import share.BaseItem

class CardAdapter : PagingBindingAdapter<BaseFenvoRia>(BaseItem.diffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val container = LinearLayout(parent.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
        }

        // Attaching to the container makes the container, not binding.root, the holder's itemView.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, resolveLayout(viewType), container, true)

        when (viewType) {
            // Budget cards, including the empty budget card, get no divider; every other card gets
            // one inserted at index 0, above the card.
            R.layout.region_card_budget, R.layout.region_card_budget_empty -> {
                // no-op
            }
            else -> {
                inflater.inflate(R.layout.horizontal_divider, container, false).also { container.addView(it, 0) }
            }
        }

        return BindingViewHolder(binding, container)
    }

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: BaseFenvoRia?,
        position: Int
    ) {
        item?.apply {
            // Adapter position 0 is stored as 1.
            this.position = position + 1

            bind()
        }

        // Runs even for a null placeholder, which sets the variable to null.
        binding.setVariable(49, item)
    }

    suspend fun reloadIfNotEmpty() {
        // Submitting empty PagingData clears the list; nothing is submitted when it is already
        // empty.
        if (snapshot().isNotEmpty()) {
            submitData(PagingData.empty())
        }
    }

    fun asAdapterDelegate(): PagingDataAdapter<BaseFenvoRia, *> {
        return this
    }

    override fun getItemLayout(item: BaseFenvoRia): Int {
        return item.layoutId
    }

    fun isEmpty(): Boolean {
        return itemCount < 1
    }

    fun updateScreenWidth(screenWidthDp: Int, spanCount: Int) {
        val size = itemCount
        // Null items are skipped, so only loaded cards receive the new width.
        for (i in 0 until size) {
            getItem(i)?.onScreenWidthChanged(screenWidthDp)
        }
    }
}
