/*
 * Draws a Material 3 top app bar with a back button, a title row and three image actions. It holds
 * no state of its own: it reads the caller's flags and UI model and reports taps through the
 * callbacks it is given. The scroll flag controls both how visible the title is and whether the
 * title accepts taps. The map flag chooses the map drawable and whether the map action can be
 * tapped.
 */
package scrap.list.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.config.TripGeotag
import app.di2.AppResources
import app.error.NewDotBadge
import components.AppIconButton as ClickableIconButton
import app.ui.util.cleanSingleClickable
import app.ui.util.getDimensionFromAttribute
import com.telretec.triple.feature.scrap.list.ScrapListAppBarUiModel as ScrapListUiModel

/**
 * The opt-in is needed because TopAppBar is marked experimental in Material 3. The bar redraws
 * whenever the caller passes new values.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ScrapListAppBar(
    uiModel: ScrapListUiModel,
    scrolledToTop: Boolean,
    isMapEnabled: Boolean,
    showMapGuide: Boolean,
    onBackClick: () -> Unit,
    onGeotagClick: (List<TripGeotag>) -> Unit,
    onSearchClick: () -> Unit,
    onMapClick: () -> Unit,
    onMenuClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // animateFloatAsState moves the alpha toward 1 when scrolledToTop turns true and toward 0 when
    // it turns false. The title therefore fades in and out instead of appearing and vanishing at
    // once, and during the animation it passes through values in between.
    val titleAlpha by animateFloatAsState(if (scrolledToTop) 1f else 0f)

    // The bar's height comes from the platform actionBarSize theme attribute and is applied with
    // height() below.
    val appBarSize = getDimensionFromAttribute(android.R.attr.actionBarSize)

    // This only picks the drawable. The map Image reads the same flag again to enable its tap, so
    // the picture and the click behaviour stay in step only while both use isMapEnabled.
    val mapIcon = if (isMapEnabled) {
        AppResources.DrawableResources.mapIcon
    } else {
        AppResources.DrawableResources.mapIconDisabled
    }

    TopAppBar(
        colors = TopAppBarDefaults.topAppBarColors(),
        modifier = modifier
            .fillMaxWidth()
            .height(appBarSize)
            .background(MaterialTheme.colorScheme.surface),
        title = {
            // The title only reacts to clicks while it is shown
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .graphicsLayer {
                        // Setting alpha inside graphicsLayer applies each fade step to the drawn
                        // layer without changing layout. At alpha 0 the row is invisible but still
                        // takes up its space.
                        this.alpha = titleAlpha
                    }
                    .cleanSingleClickable(enabled = scrolledToTop, enableRipple = false) {
                        // Hands the model's full geotag list to the caller unchanged.
                        onGeotagClick(uiModel.geotags)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = uiModel.appBarText,
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentHeight(Alignment.CenterVertically),
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                )

                // The extra title icon is drawn only when isSingleGeotag() returns false.
                // Otherwise the title shows text alone.
                if (!uiModel.isSingleGeotag()) {
                    Icon(
                        painter = painterResource(AppResources.DrawableResources.titleIcon),
                        contentDescription = null,
                    )
                }
            }
        },
        navigationIcon = {
            ClickableIconButton(
                onClick = onBackClick,
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentHeight(Alignment.CenterVertically),
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                )
            }
        },
        actions = {
            Row(
                modifier = Modifier
                    .padding(end = 6.dp)
                    .wrapContentWidth()
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Each action clips to a circle before its click modifier, so the tap area is
                // round. The 3dp padding comes after the click modifier, so it adds space inside
                // that tap area.
                Image(
                    painter = painterResource(AppResources.DrawableResources.searchIcon),
                    contentDescription = stringResource(id = AppResources.ResourceIds2.searchDescription),
                    modifier = Modifier
                        .clip(CircleShape)
                        .cleanSingleClickable(onClick = onSearchClick)
                        .padding(3.dp),
                )

                // When isMapEnabled is false, the disabled icon still shows but tapping it does
                // nothing.
                Image(
                    painter = painterResource(mapIcon),
                    contentDescription = stringResource(id = AppResources.ResourceIds2.mapDescription),
                    modifier = Modifier
                        .clip(CircleShape)
                        .cleanSingleClickable(enabled = isMapEnabled, onClick = onMapClick)
                        .padding(3.dp),
                )

                // NewDotBadge receives showMapGuide and the menu image as its content. The menu
                // tap stays enabled whatever that flag is.
                NewDotBadge(
                    showBadge = showMapGuide,
                    content = {
                        Image(
                            painter = painterResource(AppResources.DrawableResources.menuIcon),
                            contentDescription = stringResource(id = AppResources.ResourceIds2.menuDescription),
                            modifier = Modifier
                                .clip(CircleShape)
                                .cleanSingleClickable(onClick = onMenuClick)
                                .padding(3.dp),
                        )
                    },
                )
            }
        }
    )
}
