/*
 * Provides two loading-footer item bodies, one for lazy lists and one for lazy grids, each
 * stretched to the full width of its slot.
 */
package app.error

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.loading.LoadingFooter

object ErrorViewLambdas {
    /**
     * animateItem is only available from the item scope receiver, which is why each lambda is
     * typed to its own scope. It animates the footer as it appears, disappears or moves.
     */
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        LoadingFooter(
            modifier = Modifier
                .fillMaxWidth()
                .animateItem()
        )
    }

    val `lambda-2`: @Composable LazyGridItemScope.() -> Unit = {
        LoadingFooter(
            modifier = Modifier
                .fillMaxWidth()
                .animateItem()
        )
    }
}
