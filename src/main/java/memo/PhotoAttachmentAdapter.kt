package memo

import androidx.databinding.ViewDataBinding
import app.adapter.SimpleBindingAdapter
import app.trip.model2.Attachment

/**
 * Binding list adapter for memo attachments; every bound row also receives the PhotoHandler,
 * through which it reports clicks and removals back to the owner.
 */
class PhotoAttachmentAdapter(
    itemLayoutId: Int,
    private val photoHandler: PhotoHandler
) : SimpleBindingAdapter<Attachment>(itemLayoutId, 49) {

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: Attachment) {
        // super binds the item first, then the handler variable is set on the same row binding.
        super.bindItem(binding, viewType, item)
        // 바인딩 변수 id 31: photoHandler
        binding.setVariable(31, photoHandler)
    }

    interface PhotoHandler{
        fun onItemClicked(item: Attachment)
        fun onItemRemoved(item: Attachment)
    }
}
