package scrap.list.ui

import com.telretec.triple.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.di2.DrawableResources
import app.di2.ResourceIds2
import androidx.compose.material.Icon

/** Composable content shown inside the scrap list app bar's icon button. */
internal object ScrapListAppBarSingletons {
  /**
   * Held as one object-level lambda, so every app bar gets the same instance rather than a new one
   * per call.
   */
  val appbar: @Composable () -> Unit = {
    Icon(
      painter = painterResource(DrawableResources.icon),
      contentDescription = stringResource(R.string.contentDescription)
    )
  }
}
