package scrap.list.ui

import androidx.compose.runtime.Composable

/** Empty composable slots used by the scrap list tab row. */
internal object ScrapListTabRowSingletons {
  /**
   * Both slots draw nothing; each is one shared instance for filling a slot with no tabs.
   */
  val topRowTabs: @Composable () -> Unit = {
  }

  val bottomRowTabs: @Composable () -> Unit = {
  }
}
