/*
 * Defines the fixed set of four menu entries, each pairing a string resource and a drawable
 * resource with a click callback supplied by whoever builds it. A subclass fixes only its own
 * label and icon, so the action stays outside this model. Every entry also carries a badge flag,
 * starting false, that bound views can observe and that can be toggled later.
 */
package app.feature.search

import com.telretec.triple.R
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import app.di2.DrawableResources
import app.di2.ResourceIds2

sealed class MenuItemUiModel(
    @StringRes val nameResId: Int,
    @DrawableRes val iconResId: Int,
    val itemClick: () -> Unit,
    val badge: ObservableBoolean = ObservableBoolean(false)
) {
    class MenuItemOne(
        itemClick: () -> Unit,
    ) : MenuItemUiModel(
            nameResId = R.string.menuItemOneName,
            iconResId = DrawableResources.menuItemOneIcon,
            itemClick = itemClick
        )

    class MenuItemTwo(
        itemClick: () -> Unit,
    ) : MenuItemUiModel(
            nameResId = R.string.menuItemTwoName,
            iconResId = DrawableResources.menuItemTwoIcon,
            itemClick = itemClick
        )

    class MenuItemThree(
        itemClick: () -> Unit,
    ) : MenuItemUiModel(
            nameResId = R.string.menuItemThreeName,
            iconResId = DrawableResources.menuItemThreeIcon,
            itemClick = itemClick
        )

    class MenuItemFour(
        itemClick: () -> Unit,
    ) : MenuItemUiModel(
            nameResId = R.string.menuItemFourName,
            iconResId = DrawableResources.menuItemFourIcon,
            itemClick = itemClick
        )
}
