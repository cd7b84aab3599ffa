/*
 * Renders the rows of a search result list for places, choosing a layout for each ListItem kind: a
 * bold section label, a rounded "more" button, or a place row. SearchPoiListItem is called inside
 * a lazy list item scope and passes a placement-animation modifier to whichever row it picks.
 * Place rows show an image or type icon, the name built with the search query, an optional
 * distance, a description and a select button. Every click is sent back through the callbacks;
 * these composables hold no state of their own.
 */
package searchpoi.list.ui

import android.location.Location
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di2.R
import app.extension2.isNotNullOrEmpty
import app.extras.PoiTextFormatter
import app.spot.ListItem
import app.error.BgLightGrayButton
import coil.compose.AsyncImage
import app.ui.util.buildHighlightedText
import app.ui.util.cleanSingleClickable
import app.util.DistanceUtils
import theme.ThemeColors.lightGray as buttonBackground
import theme.ThemeColors.dividerColor
import theme.ThemeColors.lightGray as imageBackground
import theme.ThemeColors.white as itemBackground
import theme.ThemeColors.primaryText
import theme.ThemeColors.secondaryText
import theme.ThemeColors.bodyColor as tertiaryText
import theme.ThemeColors.titleColor as titleText

/**
 * Declared on LazyItemScope because Modifier.animateItem is only available inside a lazy list
 * item, so the row animates when it appears, moves or disappears.
 */
@Composable
fun LazyItemScope.SearchPoiListItem(
    searchQuery: String,
    showDistance: Boolean,
    location: Location?,
    item: ListItem,
    onPoiClicked: (ListItem.PoiItem) -> Unit,
    onPoiSelected: (ListItem.PoiItem) -> Unit,
    onMoreClicked: (ListItem.MoreButtonItem) -> Unit,
) {
    // Each branch passes only the callbacks its row needs. Any other ListItem subtype falls into
    // else and draws nothing, taking no space in the list.
    when (item) {
        is ListItem.NamedItem -> SearchPoiListLabel(
            model = item,
            modifier = Modifier.animateItem()
        )
        is ListItem.MoreButtonItem -> SearchPoiListMoreButton(
            model = item,
            modifier = Modifier.animateItem(),
            onClicked = onMoreClicked
        )
        is ListItem.PoiItem -> SearchPoiListPoi(
            searchQuery = searchQuery,
            showDistance = showDistance,
            location = location,
            model = item,
            onClicked = onPoiClicked,
            onSelected = onPoiSelected,
            modifier = Modifier.animateItem()
        )
        else -> Unit
    }
}

/**
 * The 20dp top padding inside the fixed 60dp height leaves a 40dp area, so the label is vertically
 * centred in the lower part of the row and sits apart from the rows above it.
 */
@Composable
fun SearchPoiListLabel(
    model: ListItem.NamedItem,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier
        .fillMaxWidth()
        .height(60.dp)
        .background(itemBackground)
        .padding(start = 20.dp, top = 20.dp, end = 0.dp, bottom = 0.dp),
    contentAlignment = Alignment.CenterStart
) {
    Text(
        text = model.name,
        style = TextStyle(
            color = primaryText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
    )
}

/**
 * Padding comes before background, clip and click, so the 20dp side and 10dp vertical margins stay
 * outside the tappable pill. The 21dp corner radius is half the 42dp height, which makes fully
 * round ends, and clipping before the click keeps the ripple inside that shape.
 */
@Composable
fun SearchPoiListMoreButton(
    model: ListItem.MoreButtonItem,
    onClicked: (ListItem.MoreButtonItem) -> Unit,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier
        .padding(horizontal = 20.dp, vertical = 10.dp)
        .fillMaxWidth()
        .height(42.dp)
        .background(buttonBackground, RoundedCornerShape(21.dp))
        .clip(RoundedCornerShape(21.dp))
        .cleanSingleClickable(enableRipple = true) { onClicked(model) },
    contentAlignment = Alignment.Center
) {
    // If get() returns null, the button is still drawn but with empty text.
    Text(
        text = model.buttonText.get() ?: "",
        style = TextStyle(
            color = primaryText,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    )
}

/**
 * Two taps are possible: onClicked fires for the whole row and onSelected fires only for the
 * select button at the end.
 */
@Composable
fun SearchPoiListPoi(
    searchQuery: String,
    showDistance: Boolean,
    location: Location?,
    model: ListItem.PoiItem,
    onClicked: (ListItem.PoiItem) -> Unit,
    onSelected: (ListItem.PoiItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Falls back to the default POI icon when the document type is unknown
    val imageId = model.documentType?.let { PoiTextFormatter.getDocumentStringRes(it) }
        ?: R.drawable.ic_poi_default
    // Built from the place name and the current query, and shown in the title colour in the first
    // line.
    val highlightedText = buildHighlightedText(model.name, searchQuery, titleText, true)

    // The click modifier comes before background and padding, so the whole 60dp by full-width row,
    // including its 20dp side padding, responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .cleanSingleClickable(enableRipple = true) { onClicked(model) }
            .background(itemBackground)
            .padding(start = 20.dp, end = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A non-empty image URL is loaded asynchronously, and the type icon (imageId) is shown as
        // a placeholder while it loads. Without a URL, the icon is drawn directly with a thin
        // divider-coloured border that the loaded-image branch does not have.
        if (model.imageUrl.isNotNullOrEmpty) {
            AsyncImage(
                model = model.imageUrl, contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(imageBackground),
                placeholder = painterResource(imageId)
            )
        } else {
            Image(
                painter = painterResource(imageId),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(imageBackground)
                    .border(0.5.dp, dividerColor(), RoundedCornerShape(2.dp))
            )
        }
        // weight(1f) lets the text column take whatever width is left between the 40dp image and
        // the select button, so long names are cut with an ellipsis instead of pushing the button
        // off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp, end = 20.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = highlightedText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 3.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = titleText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                )
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When showDistance is false, both the distance text and its divider are left out,
                // and the description starts at the left edge of the line.
                if (showDistance) {
                    val latitude = model.latitude
                    val longitude = model.longitude
                    // Both coordinates must be present to compute a distance. The device location
                    // may still be null and is passed on as is. A null result, from either branch,
                    // is shown as empty text.
                    val distance = if (latitude != null && longitude != null) {
                        DistanceUtils.distanceText(location, latitude, longitude)
                    } else {
                        null
                    }
                    Text(
                        text = distance ?: "",
                        modifier = Modifier.wrapContentWidth(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = secondaryText,
                            fontSize = 13.sp,
                        )
                    )
                    // A 2dp by 13dp bar with 4dp space on each side separates the distance from
                    // the description.
                    Spacer(
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .width(2.dp)
                            .height(13.dp)
                            .background(dividerColor())
                    )
                }
                // The description takes the rest of the line after the distance, which is only as
                // wide as its text, and is cut to one line with an ellipsis.
                Text(
                    text = model.description ?: "",
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = tertiaryText,
                        fontSize = 13.sp,
                    )
                )
            }
        }
        BgLightGrayButton(
            message = stringResource(R.string.select),
            textStyle = TextStyle(
                color = titleText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            ),
            onClicked = { onSelected(model) }
        )
    }
}
