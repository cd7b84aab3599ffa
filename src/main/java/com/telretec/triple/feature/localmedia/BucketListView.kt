/*
 * Shows a list of media folders in a RecyclerView inside the given root view and reports the
 * folder the user taps. The adapter binds each Folder into an item layout, and a tap slides the
 * panel out and then passes that folder to onBucketSelect. Callers fill the list through
 * setBuckets and toggle the panel with show and hide.
 */
package com.telretec.triple.feature.localmedia

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseBindingAdapter
import app.animation.ViewAnimator
import app.extension.getDrawable
import app.decoration.DividerDecoration
import app.view.setOnSingleClickListener
import app.localmedia.Folder
import res.R

class BucketListView(
    private val root: View,
    private val onBucketSelect: (Folder) -> Unit
) {

    /**
     * Reads only the root's visibility flag, so its value depends on when ViewAnimator changes
     * that flag.
     */
    val isShown: Boolean
        get() = root.visibility == View.VISIBLE

    private val context: Context = root.context

    private val adapter = object : BaseBindingAdapter<Folder>() {

        override fun getLayoutRes(viewType: Int): Int {
            return R.layout.item_media_bucket
        }

        override fun bindItem(binding: ViewDataBinding, viewType: Int, item: Folder) {
            // 49 is the data-binding variable id
            binding.setVariable(49, item)
            binding.root.setOnSingleClickListener { onBucketClicked(item) }
        }

        private fun onBucketClicked(item: Folder) {
            // The panel starts sliding out before the caller handles the selection.
            hide()
            onBucketSelect(item)
        }
    }

    init {
        root.findViewById<RecyclerView>(R.id.recycler_view).run {
            // The divider drawable is forced non-null, so a missing resource throws while the view
            // is being built.
            addItemDecoration(
                DividerDecoration(this@BucketListView.context.getDrawable(R.drawable.localmedia_divider)!!)
            )
            // The qualified reference is needed because inside run a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@BucketListView.adapter
        }
    }

    fun hide() {
        ViewAnimator.slideOutToTop(root)
    }

    fun show() {
        ViewAnimator.slideInFromTop(root)
    }

    fun setBuckets(buckets: List<Folder>) {
        adapter.replaceAll(buckets)
    }
}
