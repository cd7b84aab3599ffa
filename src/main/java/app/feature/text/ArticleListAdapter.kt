/*
 * Binds CommunityListItem rows to data-binding layouts, choosing one layout per item subtype. It
 * also supplies an impression key and option for each position. Every row receives the item and
 * the shared action handler as binding variables. Article rows also get a long-press listener that
 * asks the handler to delete the article. DiffUtil treats two items as the same when both class
 * and id match, and as unchanged when they are equal.
 */
package app.feature.text

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import app.BR
import app.R
import app.adapter.LifecycleDiffBindingAdapter
import app.impression.ImpressionItemProvider
import app.impression.ImpressionOption

class ArticleListAdapter(
    lifecycleOwner: LifecycleOwner,
    private val actionHandler: ArticleActionHandler
) : LifecycleDiffBindingAdapter<CommunityListItem>(lifecycleOwner, DIFF_CALLBACK),
    ImpressionItemProvider {

    var title: String? = null

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CommunityListItem>() {

            override fun areItemsTheSame(
                oldItem: CommunityListItem,
                newItem: CommunityListItem,
            ): Boolean {
                // The class check keeps rows of different subtypes that share an id, such as an
                // Article and a Group both with id 5, from being matched.
                return oldItem::class.java == newItem::class.java && oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: CommunityListItem,
                newItem: CommunityListItem,
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun getItemKey(position: Int): String {
        val item = getItem(position)

        // The key includes the position, so the same item at another position gives a different
        // key. Example: position 3 with id "abc" gives "3 abc"; a null item gives "3 null".
        return "${position} ${item?.id}"
    }


    override fun bindItem(
        binding: ViewDataBinding,
        @LayoutRes viewType: Int,
        item: CommunityListItem,
        position: Int
    ) {
        binding.setVariable(BR.data, item)
        binding.setVariable(BR.actionHandler, actionHandler)
        when (item) {
            is CommunityListItem.Article -> {
                // The listener is set on every bind of an article. Returning true consumes the
                // long press.
                binding.root.setOnLongClickListener {
                    actionHandler.onArticleDelete(item)
                    true
                }
            }
            else -> {}
        }
    }

    override fun getItemOption(position: Int): ImpressionOption {
        // Every position gets the same option.
        return ImpressionOption(mainImpressionThreshold = 1f)
    }

    override fun getItemLayout(item: CommunityListItem): Int {
        // This when has no else branch, so CommunityListItem must be sealed and every subtype must
        // map to a layout here or the code fails to compile.
        return when (item) {
            is CommunityListItem.TopBanner -> R.layout.item_article_list_top_banner
            is CommunityListItem.Group ->  R.layout.item_article_list_group
            is CommunityListItem.GroupDivider ->  R.layout.item_article_list_group_divider
            is CommunityListItem.Article ->  R.layout.item_article_list_article
            is CommunityListItem.ArticleDivider ->  R.layout.item_article_list_article_divider
        }
    }

}
