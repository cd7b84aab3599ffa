/*
 * Shows a short message in a rounded bar that slides down from the top and then asks its owner to
 * hide it. Visibility is driven entirely by the isVisible flag in the caller's state. After 1200
 * ms the bar calls onDismiss, and the caller is expected to clear that flag in response.
 */
package app.ui.common2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import theme.ThemeColors

@Composable
fun TopAlertSnackBar(
    state: TopAlertSnackBarState,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed only on isVisible, so changing the message while the bar is shown does not restart the
    // timer. If the flag turns false early, the coroutine is cancelled and onDismiss is not
    // called. For example, the bar appears at 0 ms, onDismiss runs at 1200 ms, and once the flag
    // clears the exit slide takes 200 ms.
    LaunchedEffect(state.isVisible) {
        if (state.isVisible) {
            delay(1200)
            onDismiss()
        }
    }

    AnimatedVisibility(
        visible = state.isVisible,
        modifier = modifier,
        enter = slideInVertically(animationSpec = tween(200)) { -it },
        exit = slideOutVertically(animationSpec = tween(200)) { -it }
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp)
                    .background(ThemeColors.getAlertBackground(), RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = state.message,
                    modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp),
                    color = ThemeColors.getAlertText(),
                    fontSize = 12.sp
                )
            }
        }
    }
}
