/*
 * Turns a trip's expense categories into a shareable image by filling an off-screen list with
 * category rows, capturing it as a bitmap and passing that bitmap to the share flow. share
 * converts the input with CategoryBreakdown.toBreakdown and goes on only if at least one row is a
 * CategoryBreakdown.Category; otherwise it shows a toast. buildShareView sizes and lays out the
 * list without attaching it to a window, so it must finish before the capture. The private adapter
 * uses layout resource ids as view types, so the type picked per row is also the layout used for
 * it.
 */
package com.telretec.triple.feature.expenses

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseBindingAdapter
import app.expense.AmountCategoryItem
import app.expense3.CategoryBreakdown
import app.extension.dpToPxInt
import capture.captureRecyclerView
import app.extension.showToastText
import resources.BR
import resources.R
import share.SharerUtil

object TripExpenseCategorySharer {

    /**
     * Evaluated once when the object is first used; every captured image gets this fixed width,
     * whatever the device's screen width.
     */
    private val shareWidth = 360.dpToPxInt()

    private fun buildShareView(context: Context, shareList: List<CategoryBreakdown>): RecyclerView {
        return RecyclerView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
            adapter = ExpenseCategoryAdapter().apply { replaceAll(shareList) }
            // UNSPECIFIED in both directions keeps the measured height from being capped by a
            // parent or the screen, so measuredHeight covers the whole list.
            measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Lays the view out by hand because it is never attached to a window, and the capture
            // needs real bounds.
            layout(0, 0, shareWidth, measuredHeight)
        }
    }

    fun share(activity: AppCompatActivity, title: String, categories: List<AmountCategoryItem>) {
        val shareList = CategoryBreakdown.toBreakdown(title, categories)
        // Rows of other types, such as TopCategory, don't count, so a breakdown without any
        // Category row is treated as nothing to share.
        if (shareList.any { it is CategoryBreakdown.Category }) {
            val shareView = buildShareView(activity, shareList)
            // The bitmap is captured here, before sharing, and the lambda hands back this same
            // instance.
            val bitmap = shareView.captureRecyclerView()
            SharerUtil.shareFile(activity, provideBitmap = { bitmap })
        } else {
            activity.showToastText("공유할 내역이 없습니다.")
        }
    }

    private class ExpenseCategoryAdapter : BaseBindingAdapter<CategoryBreakdown>() {

        override fun getLayoutRes(viewType: Int): Int {
            return viewType
        }

        override fun bindItem(binding: ViewDataBinding, viewType: Int, item: CategoryBreakdown) {
            binding.setVariable(BR.item, item)
        }

        /**
         * A TopCategory row gets the total-amount layout and every other row the regular amount
         * layout.
         */
        override fun getItemViewType(position: Int): Int {
            return when (getItem(position)) {
                is CategoryBreakdown.TopCategory -> R.layout.item_trip_expense_category_share_total_amount
                else -> R.layout.item_trip_expense_category_share_amount
            }
        }
    }
}
