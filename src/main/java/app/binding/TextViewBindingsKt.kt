@file:JvmName("TextViewBindingsKt")
package app.binding

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.di2.ColorResources

/** A highlighted text takes the highlight colour; otherwise it goes back to the normal text colour. */
fun setHighlighted(textView: TextView, highlighted: Boolean) {
    val color = if (highlighted) ColorResources.highlighted else ColorResources.normal
    textView.setTextColor(ContextCompat.getColor(textView.context, color))
}
