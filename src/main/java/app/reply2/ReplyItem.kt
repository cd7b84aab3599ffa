/*
 * Defines the row models of a reply list and the factory that builds them from ReplyResponse
 * lists. createTreeItems builds a page of top-level replies, each followed by an optional
 * more-children row and its shown children. createChildItems builds a page of one parent's
 * children, and createSimpleItems wraps replies flatly in their given order. Both paging rows keep
 * a page counter and a loading flag in observable fields for the UI to bind.
 */
package app.reply2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.telretec.triple.api.model.response.reply.ReplyResponse
import share.BaseItem
import java.io.Serializable

/**
 * id goes to BaseItem; every row keeps a parentId, and the empty and more-reply rows use
 * "noParent".
 */
sealed class ReplyItem(
    id: String,
    val parentId: String
): BaseItem(id), Serializable {
    open val reply: ReplyItem2? = null

    companion object Factory {
        /**
         * 최상위 댓글 목록 응답으로 뷰홀더 아이템 목록을 구성한다.
         */
        fun createTreeItems(
            page: Int,
            replies: List<ReplyResponse>?,
            size: Int = 10,
            displayChildSize: Int = 3
        ): List<ReplyItem> {
            return ArrayList<ReplyItem>().apply {
                // The more-replies row is added first, only on page 0 and only when the page is
                // full: with size 10, ten or more replies add it and nine do not.
                if(page == 0 && (replies?.size ?: 0) >= size) {
                    add(MoreReplyItem())
                }

                // Replies and each child list are reversed before being added, so the response
                // order is flipped within the page.
                replies?.let { it.reversed() }?.forEach {
                    add(
                        ParentReplyItem(
                            ReplyItem2(it)
                        )
                    )

                    // For example, childrenCount 5 with displayChildSize 3 adds a MoreChildrenItem
                    // holding 5 ahead of the shown children, while a count of 3 adds none.
                    if(it.childrenCount > displayChildSize) {
                        add(MoreChildrenItem(it.id, it.childrenCount))
                    }

                    it.children?.let { children -> children.reversed() }?.forEach { child ->
                        add(
                            ChildReplyItem(ReplyItem2(child))
                        )
                    }
                }

                // This is checked after all adds, so the empty row appears only when page 0
                // produced no rows, including when replies is null.
                if(page == 0 && isEmpty()) {
                    add(EmptyReplyItem())
                }
            }
        }

        fun createChildItems(
            parentId: String,
            page:Int,
            childReplies: List<ReplyResponse>?,
            displayChildSize: Int = 3
        ): List<ReplyItem> {
            return ArrayList<ReplyItem>().apply {
                // Unlike createTreeItems, this compares against displayChildSize, and the row is
                // created with childCount 0.
                if(page == 0 && (childReplies?.size ?: 0) >= displayChildSize) {
                    add(MoreChildrenItem(parentId))
                }

                childReplies?.let { it.reversed() }?.forEach {
                    add(
                        ChildReplyItem(
                            ReplyItem2(it)
                        )
                    )
                }
            }
        }

        fun createSimpleItems(replies: List<ReplyResponse>?): List<ReplyItem> {
            return ArrayList<ReplyItem>().apply {
                replies?.forEach {
                    add(
                        SimpleReplyItem(
                            ReplyItem2(it)
                        )
                    )
                }

            }
        }
    }

    class ParentReplyItem(
        reply: ReplyItem2
    ): ReplyItem(reply.id, reply.parentId) {
        override val reply: ReplyItem2 = reply
    }

    class SimpleReplyItem(
        reply: ReplyItem2
    ): ReplyItem(reply.id, reply.parentId) {
        override val reply: ReplyItem2 = reply
    }

    class ChildReplyItem(
        reply: ReplyItem2
    ): ReplyItem(reply.id, reply.parentId) {
        override val reply: ReplyItem2 = reply
    }

    class EmptyReplyItem(private val name: String = "EmptyReply"): ReplyItem(name, "noParent")

    class MoreReplyItem(private val name: String = "moreReply"): ReplyItem(name, "noParent", ) {
        /**
         * The counter starts at 1, and pageNumber falls back to 1 if the field holds null.
         */
        private val _pageNumber = ObservableField(1)
        val pageNumber: Int
            get() = _pageNumber.get() ?: 1
        val loading = ObservableBoolean(false)

        /**
         * This only increments the page, unlike MoreChildrenItem.onPageLoaded, which also clears
         * loading.
         */
        fun nextPage() {
            _pageNumber.set(pageNumber + 1)
        }
    }

    /**
     * The id embeds parentId, so each parent gets its own more-children row id.
     */
    class MoreChildrenItem(parentId: String, childCount: Int = 0)
        : ReplyItem("MoreChildReply:${parentId}", parentId
    ) {
        val childCount = ObservableField(childCount)
        private val _pageNumber = ObservableField(1)
        val pageNumber: Int
            get() = _pageNumber.get() ?: 1
        val loading = ObservableBoolean(false)

        fun onPageLoaded() {
            _pageNumber.set(pageNumber + 1)
            loading.set(false)
        }
    }
}
