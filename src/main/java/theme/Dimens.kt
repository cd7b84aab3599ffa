/*
 * Exposes fixed dp sizes through read-only getters. mMaxWidth, maxContentWidth and getMaxWidth()
 * all return the same 768.dp, so changing maxWidth moves all three.
 */
package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Dimens {
    private val size70 = 70.dp
    private val size130 = 130.dp
    private val size263 = 263.dp
    private val maxWidth = 768.dp


    val mSize70: Dp
        get() = size70

    val mSize263: Dp
        get() = size263

    val mSize130: Dp
        get() = size130

    val mMaxWidth: Dp
        get() = maxWidth

    val maxContentWidth: Dp
        get() = maxWidth

    fun getMaxWidth(): Dp = maxWidth
}
