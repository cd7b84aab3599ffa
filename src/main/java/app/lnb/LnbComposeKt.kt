/*
 * Builds a bottom tab bar in Compose and places it next to or over the screen content.
 * LnbContainer observes the view model's tab list and passes it to a row that draws each tab at an
 * equal width. WithLnbContainer either stacks the bar below the content or floats it over the
 * content's bottom edge. In both layouts the bar is wrapped in a fade-and-slide animation driven
 * by the visible flag. A tap hands the tapped tab to the caller; the tab's selected flag is only
 * read here.
 */
package app.lnb

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di2.DrawableResources
import app.lnb2.LnbLayoutMode
import app.lnb2.LnbTab
import app.lnb2.LnbViewModel
import app.ui.util.cleanSingleClickable
import theme.ThemeColors

@Composable
fun AnimatedLnbContainer(
    visible: Boolean,
    animated: Boolean,
    content: @Composable () -> Unit
) {
    // A single transition drives both animated values from the same visible target, so alpha and
    // offset stay in step, and a flip mid-animation continues from the current values.
    val transition = updateTransition(targetState = visible, label = "LnbVisibilityTransition")

    // Alpha goes to 1 when visible and 0 when hidden; when animated is false, the zero-length
    // tween jumps straight to the end value.
    val alpha by transition.animateFloat(
        transitionSpec = {
            when {
                animated && targetState -> tween(durationMillis = 300) // Define a duração da animação de entrada em milissegundos
                animated -> tween(durationMillis = 200) // Define a duração da animação de saída em milissegundos
                else -> tween(durationMillis = 0) // Sem animação quando não animado
            }
        },
        label = "AlphaAnimation"
    ) { isVisible -> if (isVisible) 1f else 0f }

    // translationY is in pixels, not dp, so a hidden bar sits 100 px lower. For example, an
    // animated show moves it from 100 to 0 over 300 ms while it fades in.
    val offsetY by transition.animateFloat(
        transitionSpec = {
            when {
                animated && targetState -> tween(durationMillis = 300) // Define a duração da animação de entrada em milissegundos
                animated -> tween(durationMillis = 200) // Define a duração da animação de saída em milissegundos
                else -> tween(durationMillis = 0) // Sem animação quando não animado
            }
        },        label = "OffsetYAnimation"
    ) { isVisible -> if (isVisible) 0f else 100f }

    // graphicsLayer changes only drawing, not layout, so a hidden bar still takes its full height.
    // In the divided layout the content therefore does not grow when the bar hides.
    Box(
        modifier = Modifier
            .graphicsLayer(
                alpha = alpha,
                translationY = offsetY
            )
    ) {
        content()
    }
}

@Composable
fun LnbContainer(viewModel: LnbViewModel, onTabClick: (LnbTab) -> Unit, modifier: Modifier = Modifier) {
    // Until the LiveData emits, the empty list makes the row render with no tabs, only the
    // background and divider.
    val tabs by viewModel.tabs.observeAsState(emptyList())
    LnbTabRow(tabs = tabs, onTabClick = onTabClick, modifier = modifier)
}

@Composable
private fun LnbTabItem(
    tab: LnbTab,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A selected tab shows its on icon, uses the second color and, below, a bold title; an
    // unselected tab uses the off icon, the first color and normal weight.
    val iconId = if (tab.isSelected) tab.iconOnRes else tab.iconOffRes
    val textColor = if (tab.isSelected) ThemeColors.colorK2 else ThemeColors.colorR0
    // This value decides whether the badge is drawn before the title.
    val isNew = tab.selectedState.get()

    Column(
        modifier = modifier
            .fillMaxHeight()
            .cleanSingleClickable(
                enabled = true,
                rippleColor = ThemeColors.colorJ0,
                onClick = onClick
            )
            .padding(top = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Icon
        Image(
            painter = painterResource(iconId),
            contentDescription = stringResource(tab.titleRes),
            modifier = Modifier
                .width(48.dp)
                .height(34.dp)
        )

        // Text and "New" icon
        Row(
            modifier = Modifier
                .padding(top = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The badge sits left of the title, 3 dp away through spacedBy, and is omitted
            // entirely when the flag is false.
            if (isNew) {
                Image(
                    painter = painterResource(DrawableResources.newBadge),
                    contentDescription = "New",
                    modifier = Modifier.size(12.dp)
                )
            }

            Text(
                text = stringResource(tab.titleRes),
                color = textColor,
                fontSize = 10.sp,
                fontWeight = if (tab.isSelected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}

@Composable
private fun LnbTabRow(
    tabs: List<LnbTab>,
    onTabClick: (LnbTab) -> Unit,
    modifier: Modifier = Modifier
) {
    // The bar has a fixed 60 dp height. The divider is drawn first, so it lies along the top edge,
    // and the Row of tabs is drawn over it in the same Box.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(androidx.compose.ui.graphics.Color.White)
    ) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = ThemeColors.colorW0
        )
        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives every tab an equal share of the width, so four tabs on a 360 dp
            // screen get 90 dp each. Each lambda captures its own tab, so the caller learns which
            // one was tapped.
            tabs.forEach { tab ->
                LnbTabItem(
                    tab = tab,
                    onClick = { onTabClick(tab) },
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

@Composable
fun WithLnbContainer(
    lnbLayoutMode: LnbLayoutMode,
    lnbVisible: Boolean,
    animated: Boolean,
    lnbContent: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    when (lnbLayoutMode) {
        // The content gets weight(1f), so it takes the height left after the bar has measured its
        // own height.
        LnbLayoutMode.DIVIDED -> {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Box(modifier = Modifier.weight(1f)) {
                    content()
                }
                AnimatedLnbContainer(
                    visible = lnbVisible,
                    animated = animated,
                    content = lnbContent
                )
            }
        }

        // The content fills the Box and the bar is drawn after it, so the bar sits on top at the
        // bottom center. The content is not shrunk, so its lowest part lies under the bar.
        LnbLayoutMode.OVERLAPPED -> {
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                content()
                Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                    AnimatedLnbContainer(
                        visible = lnbVisible,
                        animated = animated,
                        content = lnbContent
                    )
                }
            }
        }
    }
}
