/*
 * Maps a card alignment to TextView gravity: CENTER to horizontal centre, RIGHT to END, and null
 * or any other value to START.
 */
@file:JvmName("TextViewAlignmentKt")
package card

import android.view.Gravity
import android.widget.TextView
import com.telretec.triple.api.model.response.card.body.AlignmentStyle

fun TextView.setAlignment(alignment: AlignmentStyle.Alignment?) {
    gravity = when (alignment) {
        AlignmentStyle.Alignment.CENTER -> Gravity.CENTER_HORIZONTAL
        AlignmentStyle.Alignment.RIGHT -> Gravity.END
        else -> Gravity.START
    }
}
