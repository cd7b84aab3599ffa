/*
 * Builds the currency search screen: a scrolling list of currencies, an empty state, and a single
 * row with an add button. SearchCurrencyContent passes items to populateList, which hands the key,
 * content type and row adapters to LazyColumn. Each row reports a tap on its add button through
 * onClicked, and the button appears only for currencies that are not yet added.
 */
package currency.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di2.AppResources
import app.error.BgLightGrayButton
import app.search.currency.SearchCurrencyUiModel
import app.ui.common2.VerticalSpacer
import theme.Dimens
import theme.ThemeColors

@Composable
fun SearchCurrencyContent(
    modifier: Modifier = Modifier,
    items: List<SearchCurrencyUiModel>,
    onClicked: (SearchCurrencyUiModel) -> Unit
) {
    val state = rememberLazyListState()

    // The effect is keyed on items, so each new result list restarts it and jumps back to the
    // first row instead of keeping the old scroll offset.
    LaunchedEffect(items) {
        state.scrollToItem(0)
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {

        // Width is capped at Dimens.maxContentWidth and the Box centres the list at the top, so
        // wide screens get a centred column.
        LazyColumn(
            modifier = Modifier
                .widthIn(max = Dimens.maxContentWidth)
                .fillMaxHeight()
                .testTag("search_currency_content"),
            state = state,
            content = {
                populateList(items, onClicked)
            }
        )
    }

}

private fun LazyListScope.populateList(
    items: List<SearchCurrencyUiModel>,
    onClicked: (SearchCurrencyUiModel) -> Unit
) {
    // code keys must be unique within items, because LazyColumn throws on a duplicate key. Stable
    // keys also keep each row's state and animation tied to its currency when the list changes.
    items(
        count = items.size,
        key = ItemKeyFunction(SearchCurrencyUiModel::code, items),
        contentType = ItemTypeFunction(NullContentType, items),
        itemContent = { index ->
            with(ItemContentFunction(items, onClicked)) { renderItem(index) }
        }
    )
}

@Composable
fun SearchCurrencyEmptyContent(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 97.dp), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative for accessibility services.
            Image(
                painter = painterResource(AppResources.DrawableResources.ic_search_empty),
                contentDescription = null
            )
            VerticalSpacer(20.dp)
            Text(
                text = stringResource(AppResources.ResourceIds2.search_currency_empty),
                style = TextStyle(color = ThemeColors.colorK2, fontSize = 20.sp)
            )
        }
    }
}

@Composable
fun SearchCurrencyItem(
    item: SearchCurrencyUiModel,
    onClicked: (SearchCurrencyUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all the width left after the button, and maxLines = 1 keeps
        // the row within its fixed 60 dp height.
        Text(
            text = item.title,
            modifier = Modifier
                .weight(1f)
                .padding(start = 30.dp, end = 20.dp),
            maxLines = 1,
            style = TextStyle(
                color = ThemeColors.colorK2,
                fontSize = 16.sp
            )
        )
        // Only the add button calls onClicked; the row has no click handler of its own, so
        // currencies that are already added cannot be chosen here.
        if (!item.isAdded) {
            BgLightGrayButton(
                message = stringResource(AppResources.ResourceIds2.add_currency),
                textStyle = TextStyle(
                    color = ThemeColors.colorK2,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                ),
                onClicked = {
                    onClicked(item)
                },
                modifier = Modifier
                    .padding(
                        end = 30.dp
                    )
            )
        }
    }
}
