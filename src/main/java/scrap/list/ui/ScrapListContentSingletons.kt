/*
 * Holds lazy-list item content as lambdas stored in object properties, so each lambda is built
 * once and the same instance is passed to every list that uses it.
 */
package scrap.list.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.common2.VerticalSpacer
import app.ui.loading.LoadingFooter

/** Lazy list items used by the scrap list content. */
internal object ScrapListContentSingletons {
  val verticalSpace: @Composable LazyItemScope.() -> Unit = {
    VerticalSpacer(height = 70.dp)
  }

  /**
   * animateItem exists only on LazyItemScope, which is why these lambdas take that receiver.
   */
  val loadingFooter: @Composable LazyItemScope.() -> Unit = {
    LoadingFooter(
      modifier = Modifier.animateItem().fillMaxWidth()
    )
  }
}
