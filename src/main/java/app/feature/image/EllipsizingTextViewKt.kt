/*
 * Forwards the suffix string to setSuffix on the EllipsizingTextView.
 */
@file:JvmName("EllipsizingTextViewKt")
package app.feature.image

import com.telretec.triple.view.widget.EllipsizingTextView

fun EllipsizingTextView.setSuffix(suffix: String) {
    setSuffix(suffix)
}
