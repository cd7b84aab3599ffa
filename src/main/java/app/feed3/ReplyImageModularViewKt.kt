/*
 * Extension that forwards a reply's media list and item listener unchanged to the view's own
 * bindImages.
 */
@file:JvmName("ReplyImageModularViewKt")
package app.feed3

import app.reply2.ReplyItemListener
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.feature.community.presentation.widget.ReplyImageModularView

fun ReplyImageModularView.bindImageList(
    imageList: List<Media>,
    handler: ReplyItemListener?
) {
    bindImages(
        imageList,
        handler
    )
}
