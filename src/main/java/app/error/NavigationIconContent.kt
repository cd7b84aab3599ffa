/*
 * Draws the back button used as the navigation icon of the search bar: a back-arrow image that
 * calls onBackClick when pressed.
 */
package app.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import app.R

import components.AppIconButton

@Composable
fun NavigationIconContent(
    onBackClick: () -> Unit
) {
    // The button fills the parent's height, and wrapContentHeight then centres its content
    // vertically within that height.
    AppIconButton(
        onClick = onBackClick,
        modifier =
        Modifier
            .fillMaxHeight()
            .wrapContentHeight(Alignment.CenterVertically),
    ) {
        Image(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "Back Arrow",
        )
    }
}
