/*
 * Holds one shared lazy-list item lambda that emits a 70dp blank spacer.
 */
package scrap.whole.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.common2.VerticalSpacer

internal object WholeScrapContentSingletons {
    val contentLambda: @Composable LazyItemScope.() -> Unit = {
        VerticalSpacer(70.dp)
    }
}
