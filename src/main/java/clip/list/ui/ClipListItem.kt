/*
 * Renders one clip as a tappable card: a cropped thumbnail with an overlay, then a title of up to
 * two lines and a row built from the item's geotags and view count. The whole column is one click
 * target that passes the item back. A keyed effect reports an impression, and the view count is
 * read from state, so it can change without a new item.
 */
package clip.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common2.VerticalSpacer
import image.NetworkImage
import app.ui.util.cleanSingleClickable
import com.telretec.triple.feature.clip.list.ClipListUiModel
import theme.ThemeColors

@Composable
fun ClipListItem(
    item: ClipListUiModel,
    onClick: (ClipListUiModel) -> Unit,
    onClipImpressed: (ClipListUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because the effect is keyed on the clip id, a recomposition with the same id does not report
    // the impression again; leaving and re-entering composition, or a new id, does.
    LaunchedEffect(key1 = item.id) {
        onClipImpressed(item)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .cleanSingleClickable(
                enabled = true,
                onClick = {
                    onClick(item)
                },
            ),
    ) {
        // The thumbnail's height follows the card width through the aspect ratio, so a card 200dp
        // wide gets a thumbnail about 322dp tall; it is clipped separately so the image corners
        // stay rounded.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.6212121f)
                .clip(RoundedCornerShape(12.dp))
                .background(color = ThemeColors.colorBackground),
            contentAlignment = Alignment.TopStart,
        ) {
            NetworkImage(
                modifier = Modifier.fillMaxSize(),
                model = item.imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            // Overlay drawn above the thumbnail
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = ThemeColors.colorImageOverlay),
            )

            // Box children draw in order, so the provider and duration labels come after the
            // overlay and sit on top of it, pinned to the top-left and bottom-left corners.
            clipProviderInfo(
                provider = item.provider,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(16.dp),
            )

            clipDurationInfo(
                duration = item.duration,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 16.dp, bottom = 14.dp),
            )
        }

        // Long titles are cut to two lines and end with an ellipsis, which keeps the text height
        // bounded.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            text = item.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                color = ThemeColors.colorTextPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            ),
        )

        // Reading the view count from its state during composition makes this item recompose when
        // the count changes; whether the count is shown depends on the item's own flag, and the
        // detail view is off here.
        clipViewedInfo(
            geotags = item.geotags,
            viewCount = item.viewCountState.longValue,
            showDetail = false,
            showViewCount = item.hasViewCount,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
        )

        // Adds fixed space below the info row inside the clickable column, so that gap also
        // responds to taps.
        VerticalSpacer(height = 8.dp)
    }
}
