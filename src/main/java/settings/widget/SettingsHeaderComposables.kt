/*
 * Holds fixed composable lambdas that each draw one header widget, using sample text from string
 * resources and click handlers that do nothing. Because they are vals of an object, each lambda is
 * created once, when the object is first accessed, and is then reused. Only lambda1, a 20 dp
 * preview icon, is public; the other lambdas are private to this object.
 */
package settings.widget

import com.telretec.triple.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di2.DrawableResources
import app.di2.ResourceIds2

object SettingsHeaderComposables {
    /**
     * The second argument, the content description, is null, so the icon has no accessibility
     * label.
     */
    val lambda1: @Composable () -> Unit = {
        androidx.compose.material.Icon(
            painterResource(DrawableResources.previewIcon),
            null,
            Modifier.size(20.dp),
        )
    }

    /**
     * arrowHeader and labelHeader both take label and tag; named
     * arguments must match each exactly.
     */
    private val lambda2: @Composable () -> Unit = {
        arrowHeader(
            label = stringResource(R.string.headerTitle),
            onClick = {},
            modifier = Modifier.fillMaxWidth(),
            tag = "",
        )
    }

    /**
     * Differs from lambda2 only in calling labelHeader instead of arrowHeader, so both header
     * variants get the same input.
     */
    private val lambda3: @Composable () -> Unit = {
        labelHeader(
            label = stringResource(R.string.headerTitle),
            onClick = {},
            modifier = Modifier.fillMaxWidth(),
            tag = "",
        )
    }

    /**
     * itemHeader takes title rather than label; named arguments make the order they are written in
     * irrelevant.
     */
    private val lambda4: @Composable () -> Unit = {
        itemHeader(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.headerTitle),
        )
    }

    /**
     * Stacks two button headers vertically, so both states appear together.
     */
    private val lambda5: @Composable () -> Unit = {
        Column {
            itemButtonHeader(
                title = stringResource(R.string.buttonHeaderTitle),
                description = stringResource(R.string.buttonHeaderSubtitle),
                buttonText = stringResource(R.string.buttonHeaderButtonText),
                tag = "",
                enabled = true,
                onButtonClick = {},
            )

            // Identical to the call above except enabled = false, which shows the disabled state
            // below the enabled one.
            itemButtonHeader(
                title = stringResource(R.string.buttonHeaderTitle),
                description = stringResource(R.string.buttonHeaderSubtitle),
                buttonText = stringResource(R.string.buttonHeaderButtonText),
                tag = "",
                enabled = false,
                onButtonClick = {},
            )
        }
    }
}
