/*
 * Shows an expense amount for each category, using a separate layout for the TOTAL category and a
 * shared layout for all other categories. getItemViewType returns the layout resource id itself,
 * and onCreateViewHolder inflates that id unchanged, so there is no separate view-type table. Each
 * bound row gets its item, the click handler and one label field that all rows share.
 */
package app.expense

import com.telretec.triple.BR
import com.telretec.triple.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.grape.ui.GrapeItemViewHolder
import com.telretec.triple.api.model.response.ExpenseCategory

class ExpenseCategoryAdapter(private val handler: ExpenseCategoryListener) :
        ListAdapter<AmountCategoryItem, GrapeItemViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AmountCategoryItem>() {

            // Rows are matched by name, so two categories with the same name count as one row when
            // the list is diffed.
            override fun areItemsTheSame(oldItem: AmountCategoryItem, newItem: AmountCategoryItem): Boolean {
                return oldItem.name == newItem.name
            }

            override fun areContentsTheSame(oldItem: AmountCategoryItem, newItem: AmountCategoryItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * This one instance is bound into every row, so setting it changes the label in all bound rows
     * at once.
     */
    val labelField = ObservableField<String>()

    override fun onBindViewHolder(holder: GrapeItemViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            setVariable(BR.item, item)
            setVariable(BR.handler, handler)
            setVariable(BR.label, labelField)
            // This applies the new variables right away, so a reused row never shows its previous
            // item while it waits for the next frame.
            executePendingBindings()
        }
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrapeItemViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),
                viewType,
                parent,
                false)
        return GrapeItemViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).category) {
            ExpenseCategory.TOTAL -> R.layout.item_trip_expense_category_total_amount
            else -> R.layout.item_trip_expense_category_amount
        }
    }
}
