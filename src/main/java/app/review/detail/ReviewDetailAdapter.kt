/*
 * Drives the review detail list. A diff-based binding adapter picks one layout per review model
 * subtype and binds every row with the same item variable, handler and lifecycle owner.
 */
package app.review.detail

import com.telretec.triple.R
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.adapter.DiffBindingAdapter
import app.di2.BR
import app.di2.ResourceIdTable
import share.BaseItem

class ReviewDetailAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val handler: ReviewDetailHandler
) : DiffBindingAdapter<ReviewModel>(BaseItem.diffCallback()) {

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ReviewModel, position: Int) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.handler, handler)
        // Setting the lifecycle owner lets observable fields in the binding, such as the liked
        // state, refresh the row while the owner is active.
        binding.lifecycleOwner = lifecycleOwner
    }

    override fun getItemLayout(item: ReviewModel): Int {
        // The when is exhaustive over the model subtypes with no else branch, so a new subtype
        // will not compile until it is given a layout.
        return when (item) {
            is ReviewModel.BlindModel -> R.layout.item_review_detail_blind
            is ReviewModel.WriterModel -> R.layout.item_review_detail_writer
            is ReviewModel.ContentModel -> R.layout.item_review_detail_content
            is ReviewModel.MediaModel -> R.layout.item_review_detail_media
            is ReviewModel.BottomModel -> R.layout.item_review_detail_bottom
        }
    }
}
