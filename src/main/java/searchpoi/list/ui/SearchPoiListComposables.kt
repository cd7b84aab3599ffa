package searchpoi.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.loading.LoadingFooter
import androidx.compose.foundation.layout.Spacer
import theme.ThemeColors

/**
 * Item lambdas shared by lazy lists: a loading footer, a 1dp divider and a 70dp spacer. Each one
 * fills the full width and paints the same ThemeColors.colorT background, so they match one
 * another.
 */
object SearchPoiListComposables {

    /**
     * 로딩 표시를 위한 composale
     */
    val loadingLambda: @Composable LazyItemScope.() -> Unit = {
        LoadingFooter(
            modifier = Modifier.fillMaxWidth().background(
                color = ThemeColors.colorT
            )
        )
    }


    /**
     * 아이템 간 경계선을 위한 composale
     */
    val dividerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.fillMaxWidth().height(1.dp).background(
                color = ThemeColors.colorT
            )
        )
    }


    /**
     * 아이템간 지정 여백을 표시 위한 composale
     */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.fillMaxWidth().height(70.dp).background(
                color = ThemeColors.colorT
            )
        )
    }

}
