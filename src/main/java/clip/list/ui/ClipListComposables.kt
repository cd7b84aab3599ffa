/*
 * Exposes ItemContentLambda, a grid item that only adds 12 dp of vertical space.
 */
package clip.list.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

object ClipListComposables {

    val itemContent: @Composable LazyGridItemScope.() -> Unit =
        ItemContentLambda
}
