/*
 * Builds small Compose pieces that label a clip in a list: a duration row with an icon, a provider
 * row of one or two avatars with a name, and a single-line geotag title. Each public composable
 * takes its data as parameters and holds no state, so a caller can place them in any order. Text
 * formatting is handed to formatDuration and formatGeotagTitle along with the current Context.
 * Every avatar goes through the private userProfileImage, which loads a URL into a clipped,
 * bordered image.
 */
package clip.list.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clip.ui.ClipProviderUiModel
import app.geotag.formatDuration
import app.geotag.formatGeotagTitle
import app.di2.DrawableResources
import app.resources.StringResources
import com.telretec.triple.api.model.response.NamedGeotag
import coil.compose.AsyncImage
import theme.ThemeColors

/**
 * Shows the duration icon followed by the formatted duration; the text takes the remaining row
 * width through weight and may wrap to two lines.
 */
@Composable
fun clipDurationInfo(
    duration: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(DrawableResources.clipDurationIcon),
            contentDescription = null,
        )

        Text(
            text = formatDuration(LocalContext.current, duration),
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp),
            style = TextStyle(
                color = ThemeColors.colorT,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            ),
            maxLines = 2,
        )
    }
}

/**
 * Draws nothing at all when photoUrls is empty, even if users has entries, because of the early
 * return below.
 */
@Composable
fun clipProviderInfo(
    provider: ClipProviderUiModel,
    modifier: Modifier = Modifier,
    imageSize: Dp = 18.dp,
    fontSize: TextUnit = 12.sp,
    lineSpacing: Dp = 13.dp,
    textStartPadding: Dp = 4.dp,
) {
    val photoCount = provider.photoUrls.size
    if (photoCount == 0) {
        return
    }

    val textStyle = TextStyle(
        color = ThemeColors.colorT,
        fontSize = fontSize,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start,
    )
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With exactly one photo, one avatar and the first user's name are shown with no count; if
        // users is null or empty, only the avatar appears.
        if (photoCount == 1) {
            provider.photoUrls.firstOrNull()?.let {
                userProfileImage(it, Modifier.size(imageSize))
            }
            provider.users?.firstOrNull()?.let {
                Text(
                    text = it.name,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = textStartPadding),
                    style = textStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        else {
            // The Box is sized to fit two overlapping avatars: with the defaults, 18dp + 13dp
            // gives 31dp, and the second avatar, offset by 13dp, covers 5dp of the first. Only the
            // first two URLs are drawn, whatever photoCount is.
            Box(
                modifier = Modifier
                    .width(imageSize + lineSpacing)
                    .wrapContentWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                provider.photoUrls.getOrNull(0)?.let {
                    userProfileImage(it, Modifier.size(imageSize))
                }
                // The second image overlaps the first, shifted right by lineSpacing.
                provider.photoUrls.getOrNull(1)?.let {
                    userProfileImage(it, Modifier
                        .size(imageSize)
                        .offset(x = lineSpacing))
                }
            }
            // Takes the rest of the row after the avatars; the name and the count are shown only
            // together, and both are skipped when users is null or empty.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = textStartPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                provider.users?.firstOrNull()?.let {
                    // weight(1f, false) lets the name shrink and ellipsize without forcing it to
                    // fill the row, so the count text right after it keeps its full width.
                    Text(
                        text = it.name,
                        modifier = Modifier
                            .weight(1f, false),
                        style = textStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The count comes from the number of photo URLs, not from users: with three
                    // URLs the resource is given 2.
                    Text(
                        text = stringResource(StringResources.clipProviderOthersCount, photoCount - 1),
                        style = textStyle,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Renders the geotag title as one bold, ellipsized line; formatGeotagTitle decides which parts
 * appear, based on showDetail and showViewCount.
 */
@Composable
fun clipViewedInfo(
    geotags: List<NamedGeotag>,
    viewCount: Long,
    showDetail: Boolean,
    showViewCount: Boolean,
    modifier: Modifier = Modifier
) {
    Text(
        text = formatGeotagTitle(LocalContext.current, geotags, viewCount, showDetail, showViewCount),
        modifier = modifier,
        style = TextStyle(
            color = ThemeColors.colorH0,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
private fun userProfileImage(
    url: String,
    modifier: Modifier = Modifier,
    borderWidth: Dp = 1.dp,
    borderColor: Color = ThemeColors.colorT,
    shape: Shape = CircleShape
) {
    // Clipping always uses CircleShape, while the border follows the shape parameter; colorE fills
    // the area behind the image, for example while it is still loading.
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier
            .clip(CircleShape)
            .background(color = ThemeColors.colorE)
            .border(
                width = borderWidth,
                color = borderColor,
                shape = shape,
            ),
        contentScale = ContentScale.Crop
    )
}
