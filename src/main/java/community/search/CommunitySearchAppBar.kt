package community.search

import com.telretec.triple.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.error.SearchAppBar
import app.ui.util.cleanSingleClickable
import app.di2.DrawableResources
import app.di2.ResourceIds2

/**
 * Holds no state of its own. The caller owns the query and must pass updated text from
 * onQueryChanged back in as query.
 */
@Composable
fun CommunitySearchAppBar(
    focusRequester: FocusRequester,
    query: String,
    onQueryChanged: (String) -> Unit,
    onQueryCleared: () -> Unit,
    onActionSearch: () -> Unit,
    onBackClick: () -> Unit
) {
    // Callbacks are passed through unchanged, so onActionSearch given to SearchAppBar is not
    // filtered by the blank check below.
    SearchAppBar(
        focusRequester = focusRequester,
        value = query,
        hint = stringResource(R.string.searchHint),
        onValueChange = onQueryChanged,
        onClearClicked = onQueryCleared,
        onActionSearch = onActionSearch,
        onBackClick = onBackClick
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            // The click lambda reads the query from the latest composition.
            Icon(
                painter = painterResource(DrawableResources.actionSearchIcon),
                contentDescription = stringResource(R.string.actionSearchDescription),
                modifier = Modifier.wrapContentSize().padding(end = 4.dp).cleanSingleClickable(
                    // Only trigger the search when there is a non-blank query
                    onClick = { if (query.isNotBlank()) onActionSearch() }
                )
            )
        }
    }
}
