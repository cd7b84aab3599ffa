package app.attachment

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.adapter.DiffBindingAdapter
import app.attachment2.Attachment

class AttachmentAdapter(
    @LayoutRes private val itemLayoutId: Int,
    private val handler: ItemListener,
) : DiffBindingAdapter<Attachment>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Attachment>() {
            // areContentsTheSame compares whole items by equality.
            override fun areContentsTheSame(oldItem: Attachment, newItem: Attachment) =
                oldItem == newItem

            // areItemsTheSame matches on a shared non-null contentUri, or else a shared non-null
            // attachmentMedia. Items where both are null never match.
            override fun areItemsTheSame(oldItem: Attachment, newItem: Attachment) =
                when {
                    oldItem.contentUri != null && oldItem.contentUri == newItem.contentUri -> true
                    oldItem.attachmentMedia != null && oldItem.attachmentMedia == newItem.attachmentMedia -> true
                    else -> false
                }
        }
    }

    /**
     * Every item uses the same layout, so viewType does not tell items apart.
     */
    override fun getItemLayout(item: Attachment): Int = itemLayoutId

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: Attachment, position: Int) {
        // 아이템
        binding.setVariable(49, item)
        // 이벤트 핸들러
        binding.setVariable(31, handler)
    }

    /**
     * 첨부 아이템 이벤트 핸들러
     * */
    interface ItemListener {
        /**
         * 아이템 클릭
         * @param item 선택한 아이템
         * */
        fun onItemClick(item: Attachment)

        /**
         * 삭제
         * @param item 선택한 아이템
         * */
        fun onItemRemove(item: Attachment)
    }
}
