package app.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.ui.loading.LoadingFooter
import app.resources.R
import app.ui.common2.ActionListener
import app.ui.common2.DefaultErrorState
import app.ui.common2.DefaultErrorView
import app.ui.common2.VerticalSpacer
import app.ui.util.cleanSingleClickable
import theme.Dimens.mSize263 as FooterHeight
import theme.ThemeColors.TitleColor
import theme.ThemeColors.backgroundColor as BackgroundColor
import theme.ThemeColors.bodyColor as BodyColor
import theme.ThemeColors.primaryText as PrimaryColor

// ============ Footer Components ============

/**
 * Compact error footer displayed at the bottom of lazy lists and grids.
 * Shows error title, message and a retry button.
 *
 * Referenced by the handleLoadStates() extensions.
 */
@Composable
fun ErrorFooter(modifier: Modifier = Modifier, onRetry: () -> Unit) {
    // The footer has a fixed height of FooterHeight, and the column is centred vertically inside
    // it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(FooterHeight)
            .background(color = BackgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.error_footer_title),
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = TitleColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
            )
            Text(
                text = stringResource(R.string.error_footer_message),
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                style = TextStyle(
                    color = BodyColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                ),
            )
            VerticalSpacer(20.dp)
            // Modifier order matters here: the border is drawn first, then clip bounds the ripple
            // to the same rounded shape. Padding comes after clickable, so the whole pill, padding
            // included, responds to taps.
            Row(
                modifier = Modifier
                    .border(1.dp, PrimaryColor, RoundedCornerShape(20.dp))
                    .clip(RoundedCornerShape(20.dp))
                    .cleanSingleClickable(enableRipple = true, onClick = onRetry)
                    .padding(horizontal = 18.dp, vertical = 11.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has no content description because the retry text beside it already
                // carries the meaning.
                Image(painter = painterResource(R.drawable.ic_retry), contentDescription = null)
                Text(
                    text = stringResource(R.string.error_footer_retry),
                    modifier = Modifier.padding(start = 4.dp),
                    style = TextStyle(color = PrimaryColor, fontSize = 14.sp, fontWeight = FontWeight.Bold),
                )
            }
        }
    }
}

// ============ Content Components ============

/**
 * Default error view with retry functionality.
 * Renders a standard error state with icon, title, message, and retry button.
 *
 * @param modifier Modifier for the error view.
 * @param onRetry Callback when retry button is clicked.
 */
@Composable
fun RetryWhenErrorContent(modifier: Modifier = Modifier, onRetry: () -> Unit) {
    // Create error state with retry button
    val state = DefaultErrorState(
        icon = R.drawable.img_error,
        title = R.string.error_title,
        message = R.string.error_retry_message,
        buttonText = R.string.error_retry_message,
        hasOfflinePack = false, // No negative action for error view
    )

    // Delegate to shared error view component with retry listener
    DefaultErrorView(
        state = state,
        handler = object : ActionListener {
            // The retry button maps to the positive action. The negative action is a no-op because
            // shouldDisplayNegativeAction is false.
            override fun onPrimaryAction() = onRetry()
            override fun onSecondaryAction() {}
        },
        modifier = modifier.fillMaxSize(),
    )
}

// ============ Extension Functions ============

/**
 * Handle pagination load states with automatic error/loading footers.
 *
 * Adds a loading or error footer item based on the pagination state.
 *
 * @param pagingItems The paginated items
 */
fun <T : Any> LazyListScope.handleLoadStates(pagingItems: LazyPagingItems<T>) {
    // Only the append state is checked, so a footer shows while appending further pages, never
    // during an initial load or full refresh. Any other state adds no item.
    when (pagingItems.loadState.append) {
        is LoadState.Loading -> {
            // Show loading footer
            item(key = "loading_footer") {
                // The loading footer offers no retry, since nothing has failed yet.
                LoadingFooter(modifier = Modifier.fillMaxWidth())
            }
        }
        is LoadState.Error -> {
            // Show error footer
            item(key = "error_footer") {
                // retry() asks the paging source to reload the failed load. animateItem() animates
                // the footer as it enters, leaves or moves.
                ErrorFooter(modifier = Modifier.fillMaxWidth().animateItem(), onRetry = { pagingItems.retry() })
            }
        }
        else -> {
            // No footer needed
        }
    }
}

/**
 * Handle pagination load states for LazyGrid with custom span.
 * 
 * Adds loading/error footers with custom span configuration.
 * 
 * @param pagingItems The paginated items
 * @param span Span function for loading/error items
 */
fun <T : Any> LazyGridScope.handleLoadStates(
    pagingItems: LazyPagingItems<T>,
    span: LazyGridItemSpanScope.() -> GridItemSpan
) {
    // Same rule as the list version. At most one footer item is added per pass, and Loading and
    // Error use different keys, so the footer is replaced rather than reused when the state
    // changes.
    when (pagingItems.loadState.append) {
        is LoadState.Loading -> {
            // The caller's span decides how many columns the footer covers; {
            // GridItemSpan(maxLineSpan) } makes it fill the whole row. Keys must be unique in the
            // grid, so host items must not use "loading_footer" or "error_footer".
            item(key = "loading_footer", span = span) {
                LoadingFooter(modifier = Modifier.fillMaxWidth())
            }
        }
        is LoadState.Error -> {
            item(key = "error_footer", span = span) {
                ErrorFooter(modifier = Modifier.fillMaxWidth().animateItem(), onRetry = { pagingItems.retry() })
            }
        }
        else -> {
            // No footer needed
        }
    }
}
