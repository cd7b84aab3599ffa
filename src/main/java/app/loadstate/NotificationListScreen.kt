/*
 * Shows a paged list of notifications, with a loading, error or empty state chosen from the paging
 * refresh state. NotificationListScreen gets paging data and two LiveData flags from the view
 * model and picks which body to draw. NotificationListContent hands each loaded item to
 * NotificationItem, which reports an impression and forwards clicks to the supplied
 * NotificationItemListener. A Boolean extension shows a toast when one flag turns true, and each
 * resume asks the view model to refresh that state.
 */
package app.loadstate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.R
import app.error.ErrorFooter
import app.error.handleLoadStates
import app.spot.NotificationUiModel
import app.ui.common2.loadingIcon
import app.ui.common2.notificationListTopAppBar
import app.ui.common2.VerticalSpacer
import coil.compose.AsyncImage as RemoteImage
import app.ui.util.cleanSingleClickable
import com.telretec.triple.feature.notification.NotificationItemListener
import com.telretec.triple.feature.notification.NotificationListViewModel
import com.telretec.triple.util.ToastHelper.showToast
import theme.Dimens
import theme.ThemeColors

@Composable
fun NotificationListScreen(
    viewModel: NotificationListViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onNotificationSettingsClick: () -> Unit,
    handler: NotificationItemListener
) {
    // observeAsState starts at false, so no toast shows before the LiveData emits.
    val toastTrigger by viewModel.showInduceFlow.observeAsState(false)
    toastTrigger.HandleToastEffect()
    // This runs on every ON_RESUME, including the first, so the flag is checked again after
    // returning from another screen.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.refreshInduceState()
    }
    // The initial value is true, so the settings action stays hidden until the flow emits false.
    val showInduce by viewModel.showNotificationsFlow.observeAsState(true)
    val notificationPagingItems = viewModel.pagingDataFlow.collectAsLazyPagingItems()

    // The flags are rebuilt only when the combined load state changes, not on every recomposition.
    val loadStates = remember(notificationPagingItems.loadState) {
        LoadStates(
            isLoading = notificationPagingItems.loadState.refresh is LoadState.Loading,
            isEmpty = notificationPagingItems.loadState.refresh is LoadState.NotLoading && notificationPagingItems.itemCount == 0,
            hasError = notificationPagingItems.loadState.refresh is LoadState.Error
        )
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        topBar = {
            notificationListTopAppBar(
                title = stringResource(R.string.notification_list_title),
                onBackClick = onBackClick,
                showAction = showInduce == false,
                onActionClick = onNotificationSettingsClick
            )
        }
    ) { paddings ->
        Box(
            modifier = Modifier
                .padding(paddings)
                .background(MaterialTheme.colorScheme.background)
                .fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            Box(
                modifier = Modifier
                    .widthIn(max = Dimens.maxContentWidth)
                    .fillMaxHeight()
            ) {
                // Order matters: loading beats error, and error beats empty. For example, a
                // refresh that fails with zero items shows the error footer, not the empty view.
                // Any refresh in progress replaces even a filled list with the spinner.
                when {
                    loadStates.isLoading -> NotificationListLoading(modifier = Modifier.align(Alignment.Center))
                    // retry() repeats the failed paging load, and the when above then follows the
                    // new load state.
                    loadStates.hasError -> ErrorFooter(modifier = Modifier.align(Alignment.Center), onRetry = { notificationPagingItems.retry() })
                    loadStates.isEmpty -> NotificationListEmpty(modifier = Modifier.align(Alignment.Center))
                    else -> NotificationListContent(notificationPagingItems = notificationPagingItems, handler = handler, modifier = Modifier.fillMaxSize())
                }
            }
        }
    }
}

@Composable
fun NotificationListEmpty(modifier: Modifier = Modifier) {
    // The modifier from the caller centres this column in the parent Box. fillMaxSize plus centred
    // arrangement keeps the icon and text in the middle of the area.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_notification_empty),
            contentDescription = null,
            modifier = Modifier.size(72.dp),
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
        )
        VerticalSpacer(9.dp)
        Text(
            text = stringResource(R.string.notification_list_empty),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun NotificationListLoading(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) { loadingIcon() }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NotificationListContent(
    notificationPagingItems: LazyPagingItems<NotificationUiModel>,
    handler: NotificationItemListener,
    modifier: Modifier = Modifier
) {
    // testTagsAsResourceId exposes the "notification_list" tag as a resource id to UI Automator
    // tests. That API needs the ExperimentalComposeUiApi opt-in above.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .testTag("notification_list")
            .semantics { testTagsAsResourceId = true },
        contentPadding = PaddingValues(bottom = 100.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        // Reading notificationPagingItems[index] tells Paging that the item was accessed, which
        // can start loading the next page. A null (placeholder) slot draws nothing. Keys use the
        // notification id, or the model's hash code when the id is null.
        items(
            count = notificationPagingItems.itemCount,
            key = notificationPagingItems.itemKey { uiModel -> uiModel.notification.id ?: uiModel.hashCode().toLong() },
            contentType = { "notification_item" }
        ) { index ->
            notificationPagingItems[index]?.let { uiModel ->
                val hasDivider = index < notificationPagingItems.itemCount - 1
                NotificationItemWrapper(
                    uiModel = uiModel,
                    handler = handler,
                    hasDivider = hasDivider,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
        // This runs in the same LazyListScope after the items, so whatever rows it adds come after
        // the last notification.
        handleLoadStates(notificationPagingItems)
    }
}

@Composable
private fun NotificationItemWrapper(
    uiModel: NotificationUiModel,
    handler: NotificationItemListener,
    hasDivider: Boolean,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        NotificationItem(uiModel = uiModel, handler = handler, modifier = Modifier.fillMaxWidth())
        if (hasDivider) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant
            )
        }
    }
}

@Composable
fun NotificationItem(
    uiModel: NotificationUiModel,
    handler: NotificationItemListener,
    modifier: Modifier = Modifier
) {
    // The impression is sent when the item enters composition and again if its id changes, not on
    // each recomposition.
    LaunchedEffect(uiModel.notification.id) {
        handler.onNotificationImpression(uiModel.notification)
    }
    val context = LocalContext.current

    // The color is computed again only when the id changes. Other changes to the model keep the
    // cached color.
    val iconColor = remember(uiModel.notification.id) { uiModel.getIconColor(context) }
    // The text is kept while createdAt stays the same, so it is not updated just because time
    // passes.
    val createdAtText = remember(uiModel.notification.createdAt) { uiModel.getCreatedAtText().toString() }
    // Keying on the id keeps the same lambda across recompositions. It calls the handler with the
    // notification captured when the key last changed.
    val onClick = remember(uiModel.notification.id) {
        { handler.onNotificationClick(uiModel.notification) }
    }
    // A null message shows as an empty line, so the item layout stays the same.
    val message = uiModel.getMessage() ?: ""
    Row (
        modifier = modifier
            .fillMaxWidth()
            .cleanSingleClickable(enabled = true, enableRipple = true, onClick = onClick)
            .padding(vertical = 20.dp)
    ) {
        NotificationIcon(
            iconRes = uiModel.getIconResId(),
            iconUrl = uiModel.getIconUrl(),
            backgroundColor = iconColor,
            modifier = Modifier
                .padding(start = 20.dp)
                .size(40.dp)
        )
        // weight(1f) gives the text the width left after the 40dp icon and its padding, so long
        // messages cut off after two lines instead of pushing the row wider.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp, end = 20.dp)
        ) {
            Text(
                text = message,
                color = ThemeColors.textPrimary,
                fontSize = 16.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            VerticalSpacer(3.dp)
            Text(
                text = createdAtText,
                color = ThemeColors.textSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            )
        }
    }
}

@Composable
private fun NotificationIcon(
    iconRes: Int?,
    iconUrl: String?,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    // Clipping before the background makes both the fill and the image circular.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(backgroundColor, CircleShape)
    ) {
        // A local resource wins over a URL. If both are null, only the colored circle is drawn.
        // Local icons stretch to fill the circle, and remote images are cropped to it.
        when {
            iconRes != null -> Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            iconUrl != null -> RemoteImage(
                iconUrl,
                null,
                Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

// 값이 true이면 토스트 메시지 표시
@Composable
private fun Boolean.HandleToastEffect() {
    val context = LocalContext.current
    // The effect is keyed on the Boolean, so it runs again only when the value changes. The toast
    // shows on each change to true, including the first composition if the value is already true.
    // A repeated true does not show it again.
    LaunchedEffect(this) {
        if (this@HandleToastEffect) {
            showToast(context, R.string.notification_toast_message)
        }
    }
}
