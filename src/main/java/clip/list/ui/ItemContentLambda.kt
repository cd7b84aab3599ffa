package clip.list.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.common2.VerticalSpacer

// List item that only adds vertical space
val ItemContentLambda: @Composable LazyItemScope.() -> Unit = {
    VerticalSpacer(12.dp)
}
