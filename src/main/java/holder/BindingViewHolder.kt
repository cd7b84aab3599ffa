/*
 * View holder that keeps a data binding; itemView defaults to the binding's root but can be a
 * wrapping view.
 */
package holder

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder(
    val binding: ViewDataBinding,
    itemView: View = binding.root
) : RecyclerView.ViewHolder(itemView)
