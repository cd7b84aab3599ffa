/*
 * Applies text, colour, boldness and size to a SuffixTextView, in the second function together
 * with a suffix drawable.
 */
@file:JvmName("SuffixTextViewKt")
package app.feature.image

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.telretec.triple.view.widget.SuffixTextView

fun SuffixTextView.setSuffixText(
    text: String?,
    textColor: Int?,
    textBold: Boolean?,
    textSize: Float?
) {
    applyText(text, textColor, textBold, textSize)
}

fun SuffixTextView.setSuffixTextWithDrawable(
    text: String?,
    textColor: Int?,
    textBold: Boolean?,
    textSize: Float?,
    suffixDrawable: Drawable?,
    suffixDrawableRes: Int?
) {
    // An explicit drawable wins over the resource id. When both are null, the drawable is null.
    val drawable = suffixDrawable ?: suffixDrawableRes?.let { ContextCompat.getDrawable(context, it) }
    applyTextWithSuffix(text, textColor, textBold, textSize, drawable)
}
