package clip.list.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ClipListComposables {

    /**
     * Every read returns the same shared lambda, which adds a 12.dp spacer.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit =
        ItemContentLambda
}
