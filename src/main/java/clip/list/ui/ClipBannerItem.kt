/*
 * Shows a tappable, full-width banner image with rounded corners that crops the image to fill the
 * frame, passes the item back on tap, and reports an impression when it first appears.
 */
package clip.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import image.NetworkImage
import app.ui.util.cleanSingleClickable
import com.telretec.triple.feature.clip.list.ClipImageBannerUiModel
import theme.ThemeColors

@Composable
fun ClipBannerItem(
    item: ClipImageBannerUiModel,
    onClick: (ClipImageBannerUiModel) -> Unit,
    onImageBannerImpressed: (ClipImageBannerUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on the banner id, so the impression callback fires when the banner enters composition
    // or its id changes, but not on recompositions with the same id.
    LaunchedEffect(key1 = item.id) {
        onImageBannerImpressed(item)
    }

    // The 3.5 aspect ratio derives height from width, so a banner 350dp wide is drawn 100dp tall;
    // the background colour shows behind the image while it is empty or loading.
    NetworkImage(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(3.5f)
            .clip(RoundedCornerShape(12.dp))
            .background(color = ThemeColors.colorBackground)
            .cleanSingleClickable(
                enabled = true,
                onClick = {
                    onClick(item)
                },
            ),
        model = item.image,
        contentDescription = null,
        contentScale = ContentScale.Crop,
    )
}
