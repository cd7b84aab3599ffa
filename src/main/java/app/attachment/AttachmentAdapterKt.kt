/*
 * Puts a one-row header adapter ahead of an AttachmentAdapter inside a ConcatAdapter. The header
 * inflates the given layout and calls onHeaderClick on single clicks of its root view.
 */
package app.attachment

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ConcatAdapter
import app.adapter.BaseBindingAdapter
import app.view.setOnSingleClickListener

/**
 * 헤더 붙이기
 * @param headerLayoutId 레이아웃 ID
 * @param onHeaderClick 클릭이벤트
 * */
fun AttachmentAdapter.withHeader(
    @LayoutRes
    headerLayoutId: Int,
    onHeaderClick: () -> Unit,
) = let {
    object : BaseBindingAdapter<Unit>() {
        @LayoutRes
        override fun getLayoutRes(viewType: Int) = headerLayoutId

        override fun bindItem(binding: ViewDataBinding, viewType: Int, item: Unit) {
            binding.root.setOnSingleClickListener { onHeaderClick() }
        }
    }.also {
        // The single Unit item makes the header adapter show exactly one row.
        it.add(Unit)
    }.let {
        // 헤더를 붙여서 붙은 어댑터 반환
        ConcatAdapter(it, this)
    }
}
