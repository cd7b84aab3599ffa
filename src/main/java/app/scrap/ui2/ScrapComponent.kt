/*
 * Small Jetpack Compose building blocks for a list row of scrapped items: two divider styles, a
 * product badge, a thumbnail with a clickable scrap icon, a description line that can be prefixed
 * with a distance, and a memo row. Each composable is stateless and takes its data and click
 * callbacks as parameters. The description row asks ScrapItemDescriptionModel for its text and for
 * whether to show distance, and formats the distance with LatLngFormatter. The memo row reads the
 * item's comment through a property delegate.
 */
package app.scrap.ui2

import com.telretec.triple.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di2.DrawableResources
import app.di2.ResourceIds2
import app.extension2.isNotNullOrEmpty
import app.helper.LatLngFormatter
import app.scrap.ui.ScrapItemDescriptionModel
import app.scrap.ui.ScrapItemUiModel
import app.ui.common2.VerticalDivider
import image.NetworkImage
import app.ui.util.cleanSingleClickable
import theme.Dimens
import theme.ThemeColors

@Composable
fun ScrapBottomDivider(modifier: Modifier = Modifier) {
    // The width cap comes before fillMaxWidth, so the divider fills its parent only up to
    // Dimens.getMaxWidth() and stays that width on wider screens.
    VerticalDivider(
        color = ThemeColors.colorD2,
        modifier = modifier
            .widthIn(max = Dimens.getMaxWidth())
            .fillMaxWidth(),
        thickness = 10.dp,
    )
}

@Composable
internal fun ScrapDescriptionWithDistance(
    item: ScrapItemUiModel,
    descriptionModel: ScrapItemDescriptionModel,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The description is cached with item as its only key, so a change in descriptionModel or
    // context alone does not rebuild the text until a different item arrives.
    val descriptionText = remember(item) {
        descriptionModel.describe(context, item)
    }
    val shouldShowDistance = descriptionModel.shouldShowDistance(item)
    val myLocation = descriptionModel.myLocation
    val showMissingRegionColor = descriptionModel.isRegionMissing

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Distance appears only when the model allows it and a current location exists; otherwise
        // the row holds just the description.
        if (shouldShowDistance && myLocation != null) {
            val poi = item.poi
            val product = item.product
            // Distance from the current location to the POI or the product
            val routeText = when {
                poi != null -> LatLngFormatter.formatRouteTo(
                    from = myLocation,
                    to = poi.pointGeolocation,
                )

                // The product's coordinates may be null, so the OrNull formatter is used and can
                // return null, which hides the distance.
                product != null -> LatLngFormatter.formatRouteOrNull(
                    fromLatitude = myLocation.latitude,
                    fromLongitude = myLocation.longitude,
                    toLatitude = product.getLocation()?.latitude,
                    toLongitude = product.getLocation()?.longitude,
                )

                else -> null
            }

            // The distance text and its separator appear or disappear together, so a null route
            // leaves no stray bar before the description.
            if (routeText != null) {
                Text(
                    text = routeText,
                    style = TextStyle(
                        color = if (showMissingRegionColor) {
                            // A missing region switches the distance text to a different colour
                            // from the normal one.
                            ThemeColors.colorI0
                        } else {
                            ThemeColors.colorS0
                        },
                        fontSize = 14.sp,
                    ),
                )

                // The background is applied after the padding, so the visible bar is 10 - 4 - 4 =
                // 2dp wide and 13dp tall.
                Spacer(
                    modifier = Modifier
                        .width(10.dp)
                        .padding(horizontal = 4.dp)
                        .height(13.dp)
                        .background(ThemeColors.colorX0),
                )
            }
        }

        // The description gets the remaining space and is cut with an ellipsis after two lines.
        Text(
            text = descriptionText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                color = ThemeColors.colorR0,
                fontSize = 14.sp,
            ),
        )
    }
}

@Composable
fun ScrapHasProductBadge(modifier: Modifier = Modifier) {
    // The badge has a fixed 50x20dp size, so a longer localized label is not given more room.
    Box(
        modifier = modifier
            .width(50.dp)
            .height(20.dp)
            .background(
                color = ThemeColors.colorV,
                shape = RoundedCornerShape(2.dp),
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.scrap_product_badge),
            style = TextStyle(
                color = ThemeColors.colorT,
                fontSize = 11.sp,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

@Composable
fun ScrapImage(
    imageUrl: String?,
    placeholderId: Int,
    onScrapClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip comes before the background, so the grey fill and the loaded image both get the 6dp
    // rounded corners.
    Box(
        modifier = modifier
            .width(90.dp)
            .height(110.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(ThemeColors.colorD2),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only a non-empty URL starts a network load; a null or empty URL shows the placeholder at
        // its own size, centred.
        if (imageUrl.isNotNullOrEmpty) {
            NetworkImage(
                imageUrl,
                Modifier.fillMaxSize(),
                placeholder = painterResource(placeholderId),
            )
        } else {
            Image(
                painter = painterResource(placeholderId),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
            )
        }

        // This icon is drawn last, so it sits on top of the image in the top-start corner, and it
        // is the only part of the thumbnail that responds to clicks.
        Image(
            painter = painterResource(DrawableResources.ic_scrap),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .cleanSingleClickable(onClick = onScrapClick),
        )
    }
}

@Composable
fun ScrapLineDivider(modifier: Modifier = Modifier) {
    // This thin divider is inset 20dp on each side, unlike the full-width 10dp bottom divider.
    VerticalDivider(
        color = ThemeColors.colorD2,
        modifier = modifier.padding(horizontal = 20.dp),
        thickness = 1.dp,
    )
}

@Composable
fun ScrapMemoInfo(
    item: ScrapItemUiModel,
    onClick: (ScrapItemUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The memo is read through a property delegate. When item.comment is a Compose State, this
    // read makes the row recompose after the memo changes.
    val latestMemoText by item.comment
    val latestMemo = latestMemoText
    // A null or blank memo uses a different colour, matching the empty-memo placeholder text shown
    // below.
    val memoColor = if (latestMemo.isNullOrBlank()) {
        ThemeColors.colorI0
    } else {
        ThemeColors.colorK2
    }

    // The click handler is added before the padding, so the ripple and tap area also cover the
    // 10dp padding around the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .cleanSingleClickable(enableRipple = true) { onClick(item) }
            .padding(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painter = painterResource(DrawableResources.ic_memo),
            contentDescription = null,
            modifier = Modifier.padding(6.dp),
        )

        Text(
            text = if (!latestMemoText.isNullOrBlank()) {
                // A delegated local cannot be smart-cast after the blank check, so the non-null
                // assertion is needed here.
                latestMemoText!!
            } else {
                stringResource(R.string.scrap_memo_empty)
            },
            modifier = Modifier
                .weight(1f)
                .padding(
                    top = 10.dp,
                    end = 10.dp,
                ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                color = memoColor,
                fontSize = 14.sp,
            ),
        )
    }
}
