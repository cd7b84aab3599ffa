/*
 * Shared Compose tokens: a fully rounded CircleShape and a default height of 40 dp.
 */
package app.ui.common2

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object DesignTokens {
    val style: RoundedCornerShape = CircleShape
    val defaultHeight = Dp(40f)
}
