/*
 * Gives every newly created row's binding lifecycleOwner. LiveData used in its layout then updates
 * the row while that owner is active.
 */
package app.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import holder.BindingViewHolder

abstract class LifecycleDiffBindingAdapter<T : Any>(
    private val lifecycleOwner: LifecycleOwner,
    itemCallback: DiffUtil.ItemCallback<T>
) : DiffBindingAdapter<T>(itemCallback) {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return super.onCreateViewHolder(parent, viewType).apply {
            binding.lifecycleOwner = lifecycleOwner
        }
    }
}
