/*
 * Binds toolbox tool rows in a RecyclerView and lets the list be reordered by dragging, with each
 * item's layout id serving as both view type and layout to inflate. Each bind marks only the first
 * row selected and hands the item, the shared edit-mode state and the action listener to the row's
 * binding. It also registers a listener on the edit-mode flag so the row's click throttle follows
 * the mode, and detaching the view removes that listener. A drag starts when the row's handle is
 * touched, and the item-touch callback reorders items through move().
 */
package app.toolbox.weather

import com.telretec.triple.BR
import com.telretec.triple.R
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.adapter.BaseBindingAdapter
import app.listener.ThrottledClickListener
import app.listener.setOnThrottledClickListener
import app.toolbox.EditModeState
import app.toolbox.ToolActionListener
import app.toolbox.ToolUiModel
import com.telretec.triple.view.DefaultItemTouchCallback
import com.telretec.triple.view.OnStartDragListener
import holder.BindingViewHolder
import java.util.Collections

class ToolboxAdapter(
    private val listUiModel: EditModeState,
    private val itemDragListener: OnStartDragListener,
    private val itemChangeHandler: ToolActionListener,
    private val lifecycleOwner: LifecycleOwner
) : BaseBindingAdapter<ToolUiModel>() {

    val itemMoveCallback: DefaultItemTouchCallback =
        object : DefaultItemTouchCallback() {
            override fun canMoveItem(fromPosition: Int, toPosition: Int): Boolean {
                // A drag moves one row per step, so moving the item is the swap; move also notifies
                // the adapter that the item has moved
                move(fromPosition, toPosition)

                return true
            }
        }

    override fun getLayoutRes(viewType: Int) = viewType

    /**
     * The view type is the layout resource id itself, so rows with the same layout share recycled
     * holders.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.layoutId ?: 0
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? ViewHolder)?.onDetached()
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Set before super binds so the binding reads the new value; only position 0 is selected,
        // and the flag is refreshed only when a row is bound again.
        getItem(position)?.selected?.set(position == 0)
        super.onBindViewHolder(holder, position)

        (holder as? ViewHolder)?.onAttached()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutRes(viewType), parent, false)!!
        return ViewHolder(binding)
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ToolUiModel) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.uiModel, listUiModel)
        binding.setVariable(BR.uiCallbacks, itemChangeHandler)
        binding.lifecycleOwner = lifecycleOwner
        item.refresh()
    }

    inner class ViewHolder(binding: ViewDataBinding) : BindingViewHolder(binding) {
        /**
         * Null for layouts without a drag handle, in which case the row has no way to start a
         * drag.
         */
        private val dragHandle: View? = binding.root.findViewById(R.id.dragHandle)

        /**
         * Kept so the exact callback registered on editMode can be removed on detach or rebind.
         */
        private var propertyCallback: Observable.OnPropertyChangedCallback? = null

        private fun removePropertyListener() {
            propertyCallback?.let {
                listUiModel.editMode.removeOnPropertyChangedCallback(it)
            }
            propertyCallback = null
        }

        private fun addPropertyListener() {
            removePropertyListener()

            propertyCallback = object: Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    setupClickListener()
                }
            }

            listUiModel.editMode.addOnPropertyChangedCallback(propertyCallback!!)
        }

        private fun setupClickListener() {
            // Rebuilt whenever editMode changes: taps are throttled to 500 ms in edit mode and
            // 1000 ms otherwise.
            val clickListener =
                ThrottledClickListener(delay = if (listUiModel.editMode.get()) 500L else 1000L) { v -> onClick(v) }

            binding.root.setOnThrottledClickListener(clickListener)
        }

        private fun onClick(v: View): Boolean {
            // A tap acts on the row's tool; only the drag handle starts a drag.
            getItem(bindingAdapterPosition)?.let { itemChangeHandler.onToolAction(it) }
            return true
        }

        @SuppressLint("ClickableViewAccessibility")
        private fun onTouch(v: View, event: MotionEvent): Boolean {
            // Pressing the handle starts the drag at once; releasing performs a click for
            // accessibility, and returning false leaves the event unconsumed.
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    itemDragListener.onStartDrag(this@ViewHolder)
                }
                MotionEvent.ACTION_UP -> v.performClick()
            }
            return false
        }

        init {
            dragHandle?.setOnTouchListener(::onTouch)
        }

        fun onAttached() {
            addPropertyListener()
            setupClickListener()
        }

        fun onDetached() {
            removePropertyListener()
        }
    }

}
