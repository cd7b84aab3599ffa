/*
 * Defines reusable settings rows that all hand layout and click handling to SettingsItemContainer:
 * each passes its targetAnchor as the container's title, a leading slot with the label text, and,
 * except for the text row, a trailing slot holding an arrow icon, a button-styled label, a switch
 * or version text. Callers own all state: checked, isLatest and the strings arrive as parameters,
 * and each interaction is reported only through the passed click lambda, so a row changes only
 * when its caller recomposes it with new values.
 */
package settings.widget

import com.telretec.triple.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common2.Switch
import app.resources.ResourceIds
import app.settings.ui.HeaderStyle
import app.settings.ui.SettingsItemContainer
import app.settings.ui.SettingsText
import theme.ThemeColors

/**
 * Label plus a right-pointing arrow; the arrow's contentDescription is null, so the label text is
 * the only text this row carries.
 */
@Composable
fun SettingsArrowItem(targetAnchor: String, label: String, onClick: () -> Unit, modifier: Modifier = Modifier) = SettingsItemContainer(
    modifier = modifier,
    title = targetAnchor,
    onClick = onClick,
    leading = {
        SettingsText(
            text = label,
            token = HeaderStyle.ITEM_LABEL,
            modifier = Modifier.padding(top = 20.dp, bottom = 20.dp),
        )
    },
    trailing = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
        )
    },
)

/**
 * Unlike SettingsArrowItem, label comes before targetAnchor here, so positional calls must follow
 * this order; the trailing text is only styled as a button and has no click handler of its own, so
 * taps reach onClick through the container.
 */
@Composable
fun SettingsButtonItem(label: String, targetAnchor: String, buttonLabel: String, onClick: () -> Unit, modifier: Modifier = Modifier) = SettingsItemContainer(
    modifier = modifier,
    title = targetAnchor,
    onClick = onClick,
    leading = {
        SettingsText(
            text = label,
            token = HeaderStyle.ITEM_LABEL,
            modifier = Modifier.padding(top = 20.dp, bottom = 20.dp),
        )
    },
    trailing = {
        SettingsText(
            text = buttonLabel,
            token = HeaderStyle.HEADER_BUTTON,
            modifier = Modifier.wrapContentWidth().offset(x = (-5).dp),
        )
    },
)

/**
 * The caller owns the toggle state: both the container's onClick and the Switch's onCheckedChange
 * call the same onClick and drop the new Boolean, so the caller must flip checked itself, and
 * enabled is applied to both the row and the Switch.
 */
@Composable
fun SettingsSwitchItem(modifier: Modifier = Modifier, enabled: Boolean, targetAnchor: String = "", label: String, description: String? = null, checked: Boolean, onClick: () -> Unit) = SettingsItemContainer(
    modifier = modifier,
    title = targetAnchor,
    enabled = enabled,
    onClick = onClick,
    leading = {
        Column(
            modifier = Modifier.fillMaxWidth().then(
                if (!description.isNullOrEmpty()) Modifier.padding(top = 20.dp, bottom = 12.dp) else Modifier.padding(vertical = 19.dp)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SettingsText(
                text = label,
                token = HeaderStyle.ITEM_LABEL,
            )
            // An empty description is treated like null, matching the padding test above: with a
            // description the column gets 20 dp top, 12 dp bottom and an 8 dp gap, otherwise 19 dp
            // top and bottom.
            if (!description.isNullOrEmpty()) {
                SettingsText(
                    text = description,
                    token = HeaderStyle.ITEM_DESCRIPTION,
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
        }
    },
    trailing = {
        Switch(
            checked = checked,
            onCheckedChange = { onClick() },
            enabled = enabled,
        )
    },
)

/**
 * Same leading layout as SettingsSwitchItem but with no trailing slot, 16/15 dp padding when a
 * description is shown, and an empty lambda as the default onClick.
 */
@Composable
fun SettingsTextItem(modifier: Modifier = Modifier, enabled: Boolean = true, targetAnchor: String, label: String, description: String? = null, onClick: () -> Unit = {}) = SettingsItemContainer(
    modifier = modifier,
    title = targetAnchor,
    enabled = enabled,
    onClick = onClick,
    leading = {
        Column(
            modifier = Modifier.fillMaxWidth().then(
                if (!description.isNullOrEmpty()) Modifier.padding(top = 16.dp, bottom = 15.dp) else Modifier.padding(vertical = 19.dp)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SettingsText(
                text = label,
                token = HeaderStyle.ITEM_LABEL,
            )
            if (!description.isNullOrEmpty()) {
                SettingsText(
                    text = description,
                    token = HeaderStyle.ITEM_DESCRIPTION,
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
        }
    },
)

/**
 * enabled is !isLatest, so the row is enabled only while a newer version than the installed one
 * exists.
 */
@Composable
fun SettingsVersionItem(installedVersion: String, latestVersion: String, targetAnchor: String, isLatest: Boolean, onAppVersionInfoClick: () -> Unit, modifier: Modifier = Modifier) = SettingsItemContainer(
    modifier = modifier,
    title = targetAnchor,
    enabled = !isLatest,
    onClick = onAppVersionInfoClick,
    leading = {
        SettingsText(
            text = stringResource(id = R.string.appVersionLabel),
            token = HeaderStyle.ITEM_LABEL,
            modifier = Modifier.padding(top = 20.dp, bottom = 20.dp),
        )
    },
    trailing = {
        if (!isLatest) {
            // Only for an outdated install: the installed version and its suffix string sit in the
            // trailing slot ahead of the latest-version Row.
            Text(text = installedVersion, color = ThemeColors.colorP0, fontSize = 14.sp, textAlign = TextAlign.Center)
            Text(text = stringResource(id = R.string.installedVersionSuffix), color = ThemeColors.colorK2, fontSize = 14.sp, textAlign = TextAlign.Center)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The latest version's color depends on isLatest: colorQ when up to date, colorJ when
            // an update exists.
            Text(text = latestVersion, color = if (isLatest) ThemeColors.colorQ else ThemeColors.colorJ, fontSize = 14.sp, textAlign = TextAlign.Center)
            // Padding is applied before size and background, so the result is a 5 dp gap followed
            // by a 5 dp filled circle.
            if (!isLatest) {
                // Dot marking that a newer version is available
                Spacer(modifier = Modifier.padding(start = 5.dp).size(5.dp).background(ThemeColors.colorO2, CircleShape))
            }
        }
    },
)
