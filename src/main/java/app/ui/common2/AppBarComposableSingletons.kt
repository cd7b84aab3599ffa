/*
 * Holds four fixed composable slot lambdas as object properties, so each is created once and
 * reused rather than rebuilt on every recomposition. Two of them are the same navigation icon for
 * a Box slot. One is a full-width text label in the primary color for a Row slot. The last is an
 * empty Row slot.
 */
package app.ui.common2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.IconDrawables
import resources.IconStrings

internal object AppBarComposableSingletons {
    val lambda1: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(id = IconDrawables.navigationIcon),
            contentDescription = stringResource(id = IconStrings.navigationIconDescription)
        )
    }

    /**
     * The label fills the row's width, and wrapContentHeight with CenterVertically keeps it
     * centered within whatever height the row gives it.
     */
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = IconStrings.textButtonLabel),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically)
        )
    }

    val lambda3: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(id = IconDrawables.navigationIcon),
            contentDescription = stringResource(id = IconStrings.navigationIconDescription)
        )
    }

    /**
     * Renders nothing, so it fills a Row slot without adding content.
     */
    val lambda4: @Composable RowScope.() -> Unit = {}
}
