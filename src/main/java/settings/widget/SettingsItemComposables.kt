/*
 * Holds fixed composable lambdas that each draw one settings row or label, using sample strings
 * and handlers that do nothing. As vals of an object, they are built once, when the object is
 * first accessed, and are then shared. lambda1 (a 20 dp preview icon) and lambda2 (a padded item
 * label) are public; the private ones show arrow, switch, button and version rows, several of them
 * in paired states.
 */
package settings.widget

import com.telretec.triple.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di2.DrawableResources
import app.di2.ResourceIds2
import app.settings.ui.HeaderStyle
import app.settings.ui.SettingsText
import com.telretec.triple.feature.settings.SettingsMenu
import theme.ThemeColors

object SettingsItemComposables {
    /**
     * Same icon as the header sample: a null content description and a 20 dp size.
     */
    val lambda1: @Composable () -> Unit = {
        androidx.compose.material.Icon(
            painterResource(DrawableResources.previewIcon),
            null,
            Modifier.size(20.dp),
        )
    }

    /**
     * Adds 20 dp above and below the text and no horizontal padding; HeaderStyle.ITEM_LABEL picks
     * the text style.
     */
    val lambda2: @Composable () -> Unit = {
        SettingsText(
            text = stringResource(R.string.itemLabel),
            token = HeaderStyle.ITEM_LABEL,
            modifier = Modifier.padding(top = 20.dp, bottom = 20.dp),
        )
    }

    private val lambda3: @Composable () -> Unit = {
        SettingsArrowItem(
            targetAnchor = "",
            label = stringResource(R.string.itemTitle),
            modifier = Modifier.fillMaxWidth(),
            onClick = {},
        )
    }

    /**
     * Switch row with checked and enabled both true, and with a description string.
     */
    private val lambda4: @Composable () -> Unit = {
        SettingsSwitchItem(
            modifier = Modifier.fillMaxWidth(),
            checked = true,
            targetAnchor = "",
            label = stringResource(R.string.itemTitle),
            description = stringResource(R.string.itemDescription),
            enabled = true,
            onClick = {},
        )
    }

    /**
     * Same as lambda4 except description = null, which covers the case where no description is
     * passed.
     */
    private val lambda5: @Composable () -> Unit = {
        SettingsSwitchItem(
            modifier = Modifier.fillMaxWidth(),
            checked = true,
            targetAnchor = "",
            label = stringResource(R.string.itemTitle),
            description = null,
            enabled = true,
            onClick = {},
        )
    }

    /**
     * This is the only sample with a targetAnchor taken from SettingsMenu.LOCATION.value; the
     * other rows pass an empty anchor.
     */
    private val lambda6: @Composable () -> Unit = {
        SettingsButtonItem(
            label = stringResource(R.string.buttonItemTitle),
            targetAnchor = SettingsMenu.LOCATION.value,
            buttonLabel = stringResource(R.string.buttonItemButtonText),
            onClick = {},
        )
    }

    /**
     * The Column fills the width and paints ThemeColors.colorT behind both version rows.
     */
    private val lambda7: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.colorT),
        ) {
            // stringResource fills each format string with its argument, for example
            // versionItemTitle with 4.1.0 and versionItemVersion with 4.2.0.
            SettingsVersionItem(
                installedVersion = stringResource(R.string.versionItemTitle, "4.1.0"),
                latestVersion = stringResource(R.string.versionItemVersion, "4.2.0"),
                targetAnchor = "",
                isLatest = true,
                onAppVersionInfoClick = {},
            )
            // Same strings as above but with isLatest = false; isLatest is passed as written and
            // is not worked out by comparing 4.1.0 with 4.2.0.
            SettingsVersionItem(
                installedVersion = stringResource(R.string.versionItemTitle, "4.1.0"),
                latestVersion = stringResource(R.string.versionItemVersion, "4.2.0"),
                targetAnchor = "",
                isLatest = false,
                onAppVersionInfoClick = {},
            )
        }
    }
}
