/*
 * Binds an attachment's image into an ImageView, passing its source and its parsed content URI, or
 * nulls when absent.
 */
package memo

import android.net.Uri
import android.widget.ImageView
import app.binding.loadImage
import app.trip.model2.Attachment

fun bindImage(imageView: ImageView, memoAttachment: Attachment?) {
    loadImage(
        imageView,
        memoAttachment?.getSource(),
        memoAttachment?.contentUri?.let { Uri.parse(it) }
    )
}
