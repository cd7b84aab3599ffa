package settings.widget

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.ui.HeaderStyle
import app.settings.ui.emptyAction
import app.settings.ui.settingsHeaderContainer
import app.settings.ui.settingsHeaderWithDescriptionContainer
import app.settings.ui.settingsText

@Composable
fun arrowHeader(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tag: String = "",
    enabled: Boolean = false
) {
    // Unlike labelHeader, the suffix is filled with emptyAction and the label uses HEADER_TITLE
    // rather than HEADER_NORMAL.
    settingsHeaderContainer(
        modifier = modifier,
        tag = tag,
        enabled = enabled,
        onClick = onClick,
        prefix = { settingsText(label, HeaderStyle.HEADER_TITLE) },
        suffix = { emptyAction() }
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
    // The description text is composed even when description keeps its empty default.
    settingsHeaderWithDescriptionContainer(
        modifier = modifier,
        tag = tag,
        enabled = enabled,
        prefix = { settingsText(title, HeaderStyle.HEADER_TITLE) },
        description = { settingsText(description, HeaderStyle.HEADER_DESCRIPTION, modifier = Modifier.padding(top = 8.dp)) },
        suffix = {
            if(enabled){
                // The button text is composed only when enabled is true; with the default false
                // the suffix slot stays empty, yet onButtonClick is still handed to the container.
                settingsText(buttonText, HeaderStyle.HEADER_BUTTON, modifier = Modifier.wrapContentSize()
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
    // enabled is always false here and callers cannot change it; no description slot is passed
    // either.
    settingsHeaderWithDescriptionContainer(
        modifier = modifier,
        tag = tag,
        enabled = false,
        prefix = { settingsText(title, HeaderStyle.HEADER_TITLE) },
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
    settingsHeaderContainer(
        modifier = modifier,
        tag = tag,
        enabled = enabled,
        onClick = onClick,
        prefix = { settingsText(label, HeaderStyle.HEADER_NORMAL) }
    )
}
