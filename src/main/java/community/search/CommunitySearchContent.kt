/*
 * Renders a community search history as one scrolling list built from a list of SearchKeyword
 * models, drawing history entries as clickable rows and label entries as a header with a
 * delete-all action. The public composable passes the models and callbacks to a LazyListScope
 * extension, which chooses a row composable for each model by its subtype. No state is kept here:
 * scroll position comes from the caller, and every click is reported back through a callback.
 */
package community.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di2.AppResources
import app.ui.util.cleanSingleClickable
import app.feature.profile.SearchKeyword
import theme.ThemeColors

/**
 * Models are shown in list order, so the caller decides where the label sits relative to the
 * history rows. Passing in the LazyListState lets the caller keep or reset the scroll position
 * across recompositions.
 */
@Composable
fun CommunitySearchContent(
    scrollState: LazyListState,
    uiModels: List<SearchKeyword>,
    onDeleteAllClick: () -> Unit,
    onItemClick: (SearchKeyword.HistoryKeyword) -> Unit,
    onDeleteClick: (SearchKeyword.HistoryKeyword) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = scrollState
    ) {
        addItems(
            list = uiModels,
            onDeleteAllClick = onDeleteAllClick,
            onItemClick = onItemClick,
            onDeleteClick = onDeleteClick
        )
    }
}

/** Adds one item per ui model, keyed by its history keyword or as the single label. */
private fun LazyListScope.addItems(
    list: List<SearchKeyword>,
    onDeleteAllClick: () -> Unit,
    onItemClick: (SearchKeyword.HistoryKeyword) -> Unit,
    onDeleteClick: (SearchKeyword.HistoryKeyword) -> Unit,
){
    // The key and content lambdas both index the same list, so the key and the row drawn always
    // belong to the same model. LazyColumn rejects duplicate keys. The list may therefore hold at
    // most one label, because its key is the constant "label", and no two history entries with the
    // same keyword. For example, two entries for "cats" would both get the key "history_cats".
    items(
        count = list.size,
        key = {
            when(val model = list[it]){
                is SearchKeyword.HistoryKeyword -> "history_${model.keyword}"
                is SearchKeyword.LabelKeyword -> "label"
            }
        }
    ){
        // Stable keys let animateItem animate a row's insertion, removal or move, such as when a
        // single entry is deleted, instead of redrawing rows by position.
        when(val model = list[it]){
            is SearchKeyword.HistoryKeyword -> CommunitySearchItem(
                item = model,
                onItemClick = onItemClick,
                onDeleteClick = onDeleteClick,
                modifier = Modifier.animateItem()
            )
            is SearchKeyword.LabelKeyword -> CommunitySearchLabel(
                onDeleteAllClick = onDeleteAllClick,
                modifier = Modifier.animateItem()
            )
        }
    }
}

/** One history keyword row with its delete icon. */
@Composable
private fun CommunitySearchItem(
    item: SearchKeyword.HistoryKeyword,
    onItemClick: (SearchKeyword.HistoryKeyword) -> Unit,
    onDeleteClick: (SearchKeyword.HistoryKeyword) -> Unit,
    modifier: Modifier = Modifier
){
    // The clickable comes before padding(end = 10.dp), so the tap area spans the whole 50dp-high
    // row, including that end padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .cleanSingleClickable(bounded = true) { onItemClick(item) }
            .padding(end = 10.dp)
        ,
        verticalAlignment = Alignment.CenterVertically
    )
    {
        // weight(1f) gives the keyword only the width left after the icon. A long keyword is cut
        // to one ellipsized line and never pushes the delete icon off the row.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 20.dp, end = 7.dp)
            ,
            text = item.keyword,
            style = TextStyle(
                color = ThemeColors.colorK2,
                fontSize = 16.sp,
                textAlign = TextAlign.Start
            ),
            overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The clickable is placed before padding(10.dp), so the touch area includes the padding
        // around the icon. This tap is handled by the icon's own clickable rather than the row's,
        // so it reports onDeleteClick.
        Image(
            modifier = Modifier
                .wrapContentSize()
                .cleanSingleClickable { onDeleteClick(item) }
                .padding(10.dp)
            ,
            painter = painterResource(AppResources.DrawableResources.searchHistoryDelete),
            contentDescription = null
        )
    }
}

/** Header above the history with the delete-all action. */
@Composable
private fun CommunitySearchLabel(
    onDeleteAllClick: () -> Unit,
    modifier: Modifier = Modifier
){
    // The 60dp height minus 29dp of top padding leaves 31dp in which the two texts are centred.
    Row(modifier = modifier
        .fillMaxWidth()
        .height(60.dp)
        .padding(start = 20.dp, top =  29.dp),
        verticalAlignment = Alignment.CenterVertically
    )
    {
        Text(modifier = Modifier
            .weight(1f) ,
            text = stringResource(AppResources.StringResources.searchHistoryTitle),
            style = TextStyle(
                color = ThemeColors.colorK2,
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp
            )
        )
        // Here padding comes before the clickable, so the 20dp on each side is outside the tap
        // area and only the text itself triggers delete-all.
        Text(modifier = Modifier
            .wrapContentSize()
            .padding(horizontal = 20.dp)
            .cleanSingleClickable(enableRipple = false, onClick = onDeleteAllClick) ,
            text = stringResource(AppResources.StringResources.searchHistoryDeleteAll),
            style = TextStyle(
                color = ThemeColors.colorK2,
                fontSize = 14.sp
            )
        )
    }
}
