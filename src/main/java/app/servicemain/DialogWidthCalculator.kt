/*
 * Works out how many dialog columns fit on the activity's screen from dimension resources, and
 * returns that column count, not a pixel width.
 */
package app.servicemain

import android.app.Activity
import app.di2.DimenRes
import app.extension.dpToPxInt
import com.telretec.triple.util.ScreenUtil
import settings.SelectionRanges

object DialogWidthCalculator {
    fun calculateWidth(activity: Activity): Int {
        val r = activity.resources
        // The margin counts once per side and the padding counts once; their sum goes to
        // columnCount as the margin.
        val horizontalPadding = r.getDimensionPixelSize(DimenRes.dialog_horizontal_margin) * 2 +
            r.getDimensionPixelSize(DimenRes.dialog_horizontal_padding)
        val minWidth = r.getDimensionPixelSize(DimenRes.dialog_min_width)
        val maxDialogWidth = 768.dpToPxInt()

        // The result is capped at the last value of SelectionRanges.oneToTwo.
        return ScreenUtil
            .columnCount(
                activity = activity,
                columnSize = minWidth,
                maxWidth = maxDialogWidth,
                margin = horizontalPadding,
            ).coerceAtMost(SelectionRanges.oneToTwo.last)
    }
}
