/*
 * Shows a trip's expenses as title, button and expense rows, and edits that list in place through
 * ExpenseListEditor. Button rows act as anchors for each day: added or moved expenses are inserted
 * at the index of the button row for their day, which puts them directly above it. Expense rows
 * use their own ViewHolder, which starts a drag from the handle and sets a throttled click. It
 * also registers a selectMode callback on bind and attach and removes it on detach.
 */
package app.expense

import com.telretec.triple.R
import com.telretec.triple.BR
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import app.adapter.BaseBindingAdapter
import app.expense3.ExpenseRowItem
import com.telretec.triple.view.OnStartDragListener
import expenses.viewmodel.TripExpensesViewModel
import holder.BindingViewHolder
import app.listener.ThrottledClickListener
import app.listener.setOnThrottledClickListener

class ExpenseListAdapter(
        private val viewModel: TripExpensesViewModel,
        private val itemDragListener: OnStartDragListener
) : BaseBindingAdapter<ExpenseRowItem>(), ExpenseListEditor {

    override fun setItems(items: List<ExpenseRowItem>) {
        replaceAll(items)
    }

    override fun updateItem(newItem: ExpenseRowItem) {
        // Inserts at the first button row with the same day. If that day has no button row,
        // nothing is inserted.
        val i = items.indexOfFirst { it is ExpenseRowItem.ButtonItem && it.day == newItem.day }
        if (i > -1) {
            insert(i, newItem)
        }
    }

    override fun removeItem(id: String) {
        // Removes the first row whose key matches. An unknown id changes nothing.
        items.find { it.key == id }?.let(::remove)
    }

    override fun moveItem(originItem: ExpenseRowItem, targetItem: ExpenseRowItem) {
        // Sets the row's day first, so the row takes on the day of the row it moves onto.
        originItem.dayState.set(targetItem.day)
        move(indexOf(originItem), indexOf(targetItem))
    }

    override fun replaceItem(newItem: ExpenseRowItem) {
        // Unknown keys are ignored. If the day changed, the old row is removed and the new one
        // goes above that day's button row. Otherwise the new row goes back at the old row's
        // index, which is read before the removal.
        items.find { it.key == newItem.key }?.also { item ->
            val index = if (item.day != newItem.day) {
                remove(item)
                items.indexOf(items.find { it is ExpenseRowItem.ButtonItem && it.day == newItem.day })
            } else {
                indexOf(item).also { remove(item) }
            }
            if (index > -1) {
                insert(index, newItem)
            }
        }
    }

    override fun getLayoutRes(viewType: Int): Int {
        // View types are already layout ids.
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // Only expense rows get the drag-aware ViewHolder. Every other row type uses the base
        // holder.
        return if (viewType == R.layout.item_trip_expense) {
            DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
                    .let { ViewHolder(it) }
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ExpenseRowItem) {
        binding.setVariable(BR.vm, viewModel)
        binding.setVariable(BR.item, item)
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ExpenseRowItem.TitleItem -> R.layout.item_trip_expense_title
            is ExpenseRowItem.ButtonItem -> R.layout.item_trip_expense_button
            is ExpenseRowItem.ExpenseItem -> R.layout.item_trip_expense
            else -> R.layout.item_empty
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ViewHolder) {
            holder.bind()
        }
    }

    /**
     * Detach removes the selectMode callback, so attach adds it again for views that come back on
     * screen without being rebound.
     */
    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ViewHolder) {
            holder.bind()
        }
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ViewHolder) {
            holder.unbind()
        }
    }

    inner class ViewHolder(binding: ViewDataBinding) : BindingViewHolder(binding) {

        /**
         * This is null when the layout has no handle view, and then no touch listener is set.
         */
        private val dragHandle = binding.root.findViewById<View>(R.id.handle)
        private var observer: Observable.OnPropertyChangedCallback? = null

        init {
            dragHandle?.setOnTouchListener(this::onTouch)
        }

        /**
         * Pressing the handle starts a drag, and releasing it reports a click. Returning false
         * leaves the event unconsumed.
         */
        private fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> itemDragListener.onStartDrag(this)
                MotionEvent.ACTION_UP -> v.performClick()
            }
            return false
        }

        private fun unobserve() {
            observer?.let(viewModel.selectMode::removeOnPropertyChangedCallback)
            observer = null
        }

        private fun observe() {
            // Any earlier callback is removed first, so repeated bind or attach calls leave at
            // most one callback for each holder.
            unobserve()
            val callback = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    // Rebuilds the click listener so its throttle matches the new select mode.
                    bindClickListener()
                }
            }
            observer = callback
            viewModel.selectMode.addOnPropertyChangedCallback(callback)
        }

        // The click throttle is shorter while select mode is on.
        private fun bindClickListener() {
            val throttle = if (viewModel.selectMode.get()) 500L else 1_000L
            binding.root.setOnThrottledClickListener(ThrottledClickListener(throttle, this::onItemClicked))
        }

        private fun onItemClicked(view: View): Boolean {
            // Tapping the row starts a drag, just as pressing the handle does.
            itemDragListener.onStartDrag(this)
            return true
        }

        fun bind() {
            observe()
            bindClickListener()
        }

        fun unbind() {
            unobserve()
        }
    }
}
