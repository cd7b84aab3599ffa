/*
 * Reads a dimension from the current theme inside a composable and falls back to a default when
 * the attribute can't be resolved. The pixel size is turned back into Dp with the Int extension
 * below.
 */
package app.ui.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 테마 속성값에 정의된 dimension 을 가져온다.
 *
 * @param attrRes 테마 속성
 * @param defaultValue 기본값
 */
@SuppressLint("ResourceType")
@Composable
fun getDimensionFromAttribute(
    @AttrRes attrRes: Int,
    defaultValue: Dp = 0.dp
): Dp {
    val context = LocalContext.current

    // Keyed on context and attribute, so the theme is looked up again only when one of them
    // changes.
    return remember(context, attrRes) {
        val typedValue = TypedValue()
        val isResolved = context.theme.resolveAttribute(attrRes, typedValue, true)

        if (isResolved) {
            // Rounds to whole pixels: 16dp at density 2.5 gives 40px, and toDp turns that back
            // into 16dp.
            val valueInPixels = TypedValue.complexToDimensionPixelSize(
                typedValue.data,
                context.resources.displayMetrics
            )

            valueInPixels.toDp(context)
        } else {
            defaultValue
        }
    }
}

fun Int.toDp(context: Context): Dp {
    // Float division keeps fractions: 45px at density 2.0 gives 22.5dp.
    return (this / context.resources.displayMetrics.density).dp
}
