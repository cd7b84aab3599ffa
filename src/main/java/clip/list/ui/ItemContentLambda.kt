package clip.list.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.common2.VerticalSpacer

// List item that only adds vertical space
val ItemContentLambda: @Composable LazyGridItemScope.() -> Unit = {
    VerticalSpacer(12.dp)
}
