/*
 * Wraps an expense category as a selectable list item. Its title and icon resource ids are
 * resolved once at construction, with defaults when the category supplies none. A DiffUtil
 * callback matches items by category.
 */
package app.expense3

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.DiffUtil
import app.di2.DrawableResources
import com.telretec.triple.R.string as ResourceIds2
import app.expense2.getTitleResId
import app.expense2.getLabelResId
import com.telretec.triple.api.model.response.ExpenseCategory
import androidx.core.content.res.ResourcesCompat

data class ExpenseCategoryUiModel(
    val category: ExpenseCategory,
    val selected: ObservableBoolean = ObservableBoolean(false)
) {

    val titleResId: Int = category.getTitleResId() ?: ResourceIds2.DEFAULT_TITLE

    private val iconResId: Int = category.getLabelResId() ?: DrawableResources.DEFAULT_ICON

    fun getIconDrawable(res: Resources): Drawable? {
        // With a null theme, the drawable loads without theme attributes.
        return ResourcesCompat.getDrawable(res, iconResId, null)
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExpenseCategoryUiModel>() {
            // Two items count as the same row when their categories are equal, whatever their
            // selection state.
            override fun areItemsTheSame(old: ExpenseCategoryUiModel, new: ExpenseCategoryUiModel): Boolean {
                return old.category == new.category
            }

            override fun areContentsTheSame(old: ExpenseCategoryUiModel, new: ExpenseCategoryUiModel): Boolean {
                // Contents are compared with the generated data-class equals over category and
                // selected.
                return old == new
            }
        }

        fun getDiffCallback() = DIFF_CALLBACK
    }
}
