/*
 * Two Compose top app bars, each with a back arrow that calls the caller's onBackClick and a
 * height taken from getDimensionFromAttribute for the theme's actionBarSize. Each wraps a Material
 * 3 TopAppBar in a Surface so that a shadow can be drawn under it. The first always has a 1 dp
 * shadow, and the second has one only when elevated is true. They differ in the trailing area: the
 * notification bar shows a clickable overflow button only when asked to and given a handler. The
 * title bar always shows an overflow icon, but that icon has no click handling.
 */
package app.ui.common2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.util.getDimensionFromAttribute
import androidx.compose.material3.IconButton

/**
 * The opt-in is needed because TopAppBar is marked experimental in Material 3. showAction defaults
 * to false and onActionClick defaults to null, so a caller that passes neither gets a bar with
 * only the back arrow and the title.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun notificationListTopAppBar(title:String,onBackClick:()->Unit,showAction:Boolean=false, onActionClick: (() -> Unit)?=null){
    // Bar height taken from the theme's action bar size
    val height:Dp = getDimensionFromAttribute(android.R.attr.actionBarSize)
    // The Surface draws a constant 1 dp shadow under the bar, while the bar's colors come from the
    // empty topAppBarColors() defaults.
    Surface(shadowElevation = 1.dp){
        TopAppBar(
            title = {
                Text(text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentHeight(Alignment.CenterVertically))
            },
            modifier= Modifier
                .fillMaxWidth()
                .height(height)
                .background(MaterialTheme.colorScheme.surface),
            navigationIcon = {
                IconButton(
                    onClick = onBackClick,
                  modifier = Modifier
                      .fillMaxHeight()
                      .wrapContentHeight(Alignment.CenterVertically)
                ){
                    // The auto-mirrored arrow flips for right-to-left layouts, and "back" is its
                    // accessibility description.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack,"back",tint = MaterialTheme.colorScheme.onSurface)
                }
            },
            actions = {
                if(showAction&&onActionClick != null){
                    // Both conditions must hold for the button to appear. With showAction true but
                    // no handler, or with a handler but showAction false, the actions slot stays
                    // empty. The icon sits inside a TextButton, so the click target is the button
                    // and not the bare icon.
                    TextButton(onClick = onActionClick) {
                        Icon(Icons.Default.MoreVert,"options",tint=MaterialTheme.colorScheme.onSurface)
                    }
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(

            )
        )
    }

}
/**
 * title defaults to empty and elevated defaults to false, so a call that passes only onBackClick
 * gets a flat bar with no title text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun titleBackAppBar(title:String="",elevated:Boolean=false,onBackClick: () -> Unit){
    // The shadow is 1 dp when elevated is true and 0 dp otherwise; elevated=false gives 0.dp, so
    // no shadow is drawn.
    val elevation = (if(elevated) 1 else 0).dp
    // This uses the same theme-derived height as notificationListTopAppBar, so both bars come out
    // the same height.
    val height:Dp = getDimensionFromAttribute(android.R.attr.actionBarSize)
    Surface(shadowElevation = elevation){
        TopAppBar(
            title = {
                if(title.isNotEmpty()){
                    // An empty title skips the Text entirely instead of laying out an empty
                    // string.
                    Text(text = title,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleLarge,
                        modifier = Modifier
                            .fillMaxHeight()
                            .wrapContentHeight(Alignment.CenterVertically))
                }
            },
            modifier= Modifier
                .fillMaxWidth()
                .height(height)
                .background(MaterialTheme.colorScheme.surface),
            navigationIcon = {
                IconButton(
                    onClick = onBackClick,
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentHeight(Alignment.CenterVertically)
                ){
                    Icon(Icons.AutoMirrored.Filled.ArrowBack,"back",tint = MaterialTheme.colorScheme.onSurface)
                }
            },
            actions = {
                Icon(Icons.Filled.MoreVert,"menu",
                    tint= MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.padding(horizontal = 2.dp))
            },
            colors = TopAppBarDefaults.topAppBarColors(

            )
        )
    }
}
