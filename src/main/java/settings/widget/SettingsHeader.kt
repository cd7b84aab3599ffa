/*
 * Four composable settings header rows, each a thin wrapper that forwards its modifier, click
 * handler and enabled flag to one of two shared container composables. In every wrapper the
 * caller's tag goes into the container's title parameter, while the visible text is drawn by
 * SettingsText in the leading slot, with a HeaderStyle chosen per wrapper.
 */
package settings.widget

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.ui.HeaderStyle
import app.settings.ui.SettingsHeaderContainer
import app.settings.ui.SettingsHeaderWithDescriptionContainer
import app.settings.ui.SettingsText

@Composable
fun arrowHeader(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tag: String = "",
    enabled: Boolean = false
) {
    // Trailing is passed an explicit empty lambda, unlike labelHeader, which leaves it to the
    // container's default.
    SettingsHeaderContainer(
        modifier = modifier,
        title = tag,
        enabled = enabled,
        onClick = onClick,
        leading = { SettingsText(label, HeaderStyle.HEADER_TITLE) },
        trailing = {}
    )
}

@Composable
fun itemButtonHeader(
    modifier: Modifier = Modifier,
    title: String = "",
    description: String = "",
    buttonText: String = "",
    tag: String = "",
    enabled: Boolean = false,
    onButtonClick: () -> Unit = {}
) {
    SettingsHeaderWithDescriptionContainer(
        modifier = modifier,
        title = tag,
        enabled = enabled,
        leading = { SettingsText(title, HeaderStyle.HEADER_TITLE) },
        description = { SettingsText(description, HeaderStyle.HEADER_DESCRIPTION, modifier = Modifier.padding(top = 8.dp)) },
        trailing = {
            if(enabled){
                // Button text is drawn only when enabled is true, shifted 5 dp left; when disabled
                // the trailing slot stays empty, yet onButtonClick is still handed to the
                // container.
                SettingsText(buttonText, HeaderStyle.HEADER_BUTTON, modifier = Modifier.wrapContentSize()
                    .offset(x = (-5).dp))
            }
        },
        onClick = onButtonClick
    )
}

@Composable
fun itemHeader(
    modifier: Modifier = Modifier,
    title: String = "",
    tag: String = "",
    onClick: () -> Unit = {}
) {
    // Enabled is fixed at false here, and no description or trailing content is supplied.
    SettingsHeaderWithDescriptionContainer(
        modifier = modifier,
        title = tag,
        enabled = false,
        leading = { SettingsText(title, HeaderStyle.HEADER_TITLE) },
        onClick = onClick
    )
}

@Composable
fun labelHeader(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tag: String = "",
    enabled: Boolean = false
) {
    // Same shape as arrowHeader, but the label uses the normal style rather than the title style.
    SettingsHeaderContainer(
        modifier = modifier,
        title = tag,
        enabled = enabled,
        onClick = onClick,
        leading = { SettingsText(label, HeaderStyle.HEADER_NORMAL) }
    )
}
