/*
 * Provides three settings-row layouts that share one shape: a full-width clickable area with a
 * weighted leading slot and a trailing slot at the end of a row. Each one reads
 * LocalAnchorToAnimate and passes its title to blinkBackground together with that anchor and its
 * callback. SettingsHeaderContainer fixes the height at 60dp.
 * SettingsHeaderWithDescriptionContainer adds a description below the row. SettingsItemContainer
 * indents further and defaults to enabled.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.util.cleanSingleClickable
import ui.modifier.LocalAnchorToAnimate
import ui.modifier.blinkBackground

/**
 * SettingsContainer
 * @param title is used for blinking background, only that.
 */
@Composable
fun SettingsHeaderContainer(
  modifier: Modifier = Modifier,
  title: String = "",
  enabled: Boolean = false,
  onClick: () -> Unit = {},
  leading: @Composable () -> Unit = {},
  trailing: @Composable () -> Unit = {},
) {

  // The composition local's value is destructured into the anchor and the callback that
  // blinkBackground receives as onAnimationFinished.
  val (elementToAnimate, animate) = LocalAnchorToAnimate.current

  // blinkBackground and cleanSingleClickable come before the inner Row's padding, so the
  // background and ripple span the full width, padding included.
  Box(
    modifier = modifier
      .blinkBackground(title, elementToAnimate, onAnimationFinished = animate)
      .fillMaxWidth()
      .height(60.dp)
      .cleanSingleClickable(enabled = enabled, enableRipple = true, onClick = onClick)
  ) {
    Row(
      modifier = Modifier
        .height(60.dp)
        .padding(start = 30.dp, end = 25.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // weight(1f) gives the leading box whatever width the trailing content leaves. For example,
      // a 360dp row minus 55dp of padding and a 48dp trailing item leaves 257dp.
      Box(
        modifier = Modifier.weight(1f),
        contentAlignment = Alignment.CenterStart
      ) {
        leading.invoke()
      }

      // Because the leading box is weighted, trailing content is pushed to the end edge.
      trailing.invoke()
    }
  }
}


@Composable
fun SettingsHeaderWithDescriptionContainer(
  modifier: Modifier = Modifier,
  title: String = "",
  enabled: Boolean = false,
  onClick: () -> Unit = {},
  leading: @Composable () -> Unit = {},
  description: @Composable () -> Unit = {},
  trailing: @Composable () -> Unit = {},
) {

  val (elementToAnimate, animate) = LocalAnchorToAnimate.current

  // The 27dp top padding sits before the background and click modifiers, so that gap neither
  // blinks nor takes clicks. The later 6dp and 30dp padding lies inside the ripple area.
  Column(
    modifier = modifier
      .padding(top = 27.dp)
      .blinkBackground(title, elementToAnimate, onAnimationFinished = animate)
      .fillMaxWidth()
      .cleanSingleClickable(enabled = enabled, enableRipple = true, onClick = onClick)
      .padding(
        start = 30.dp,
        end = 30.dp,
        top = 6.dp,
        bottom = 6.dp
      ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Box(
        modifier = Modifier.weight(1f),
        contentAlignment = Alignment.CenterStart
      ) {
        leading.invoke()
      }
      trailing.invoke()
    }

    // The description sits under the row and starts at the same 30dp inset.
    description.invoke()
  }
}

/**
 * Unlike the two header containers, this one is clickable by default.
 */
@Composable
fun SettingsItemContainer(
  modifier: Modifier = Modifier,
  title: String = "",
  enabled: Boolean = true,
  onClick: () -> Unit = {},
  leading: @Composable () -> Unit = {},
  trailing: @Composable () -> Unit = {},
) {

  val (elementToAnimate, animate) = LocalAnchorToAnimate.current

  Box(
    modifier = modifier
      .blinkBackground(title, elementToAnimate, onAnimationFinished = animate)
      .fillMaxWidth()
      .cleanSingleClickable(enabled = enabled, enableRipple = true, onClick = onClick)
  ) {

    // A start padding of 40dp, against 30dp in the headers, indents items under their header.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 40.dp, end = 25.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Box(
        modifier = Modifier.weight(1f),
        contentAlignment = Alignment.CenterStart
      ) {
        leading.invoke()
      }

      trailing.invoke()
    }
  }
}
