/*
 * Shows a centered loading image over the space the caller gives it. The drawable is picked from a
 * LoadingStyle and loaded through Coil. When visible is false, nothing is emitted. When enabled is
 * true, the full-size box gets a colored backdrop and consumes clicks; otherwise its background is
 * transparent.
 */
package app.ui.common2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.core.content.ContextCompat
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import app.ui.resources.IconColors
import app.ui.resources.IconDrawables

@Composable
fun loadingIcon(modifier:Modifier=Modifier,style:LoadingStyle=LoadingStyle.LOADING,visible:Boolean=true,enabled:Boolean=false,bottomPadding:Dp=0.dp){
    val context = LocalContext.current
    // The drawable is chosen once per style. The when covers both LoadingStyle values, so adding a
    // value requires a new branch here.
    val imageRes = remember(style){
        when(style){
            LoadingStyle.LOADING->IconDrawables.LOADING
            LoadingStyle.DOTS->IconDrawables.DOTS
        }
    }
    // A Coil ImageLoader is built once per context and kept across recompositions instead of being
    // rebuilt each time.
    val imageLoader = remember(context) { ImageLoader.Builder(context).build() }
    val mod:Modifier
    // Enabled icons get a backdrop that also swallows clicks
    val bgColor= remember(enabled){
        Color(
            ContextCompat.getColor(
                context,
                if(enabled) IconColors.LOADING_ICON else android.R.color.transparent
            )
        )
    }

    // The painter is remembered before the visibility check, so it stays in the composition while
    // the icon is hidden.
    val loadingImage = rememberAsyncImagePainter(model = imageRes, imageLoader = imageLoader)
    if(visible){
       // With interactionSource and indication set to null, no ripple shows. When enabled is false
       // the clickable does nothing, so touches are not consumed by this box.
       mod = modifier.fillMaxSize().background(bgColor).clickable(interactionSource = null, indication = null, enabled = enabled, onClick = {})
        Box(contentAlignment = Alignment.Center, modifier = mod) {
            // Padding sits inside the centered box, so the image moves up by half of
            // bottomPadding; for example, 16.dp lifts it 8 dp above center.
            Image(
                painter = loadingImage,
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(bottom = bottomPadding)
            )
        }
    }

}
