/*
 * Keeps icon content as shared composable fields: an empty row slot, a close icon drawn in a box
 * scope, and a private search icon drawn in a row. Each icon looks up its drawable and its
 * accessibility description from resources each time it is composed.
 */
package app.error

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.IconDrawables
import app.icons.IconStrings
import app.di2.DrawableResources
import app.resources.StringResources

object SearchAppBarLambdas {
    val `lambda-1`: @Composable RowScope.() -> Unit = {}

    /**
     * The close icon gets its drawable and label from the icon classes, while the search icon
     * below uses the drawable and string resource classes.
     */
    val `lambda-2`: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(IconDrawables.ic_close),
            contentDescription = stringResource(IconStrings.close)
        )
    }

    /**
     * wrapContentWidth lets the icon keep its own width inside the row, and the 12 dp end padding
     * keeps space between it and whatever follows.
     */
    private val `lambda-3`: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(DrawableResources.ic_search),
            contentDescription = stringResource(StringResources.search),
            modifier = Modifier
                .wrapContentWidth()
                .padding(end = 12.dp)
        )
    }

}
