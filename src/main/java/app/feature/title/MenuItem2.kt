/*
 * Defines the four menu choices as singletons, each carrying its label string resource and whether
 * an add icon is shown beside it.
 */
package app.feature.title

import com.telretec.triple.R
import androidx.annotation.StringRes
import app.di2.ResourceIds2

sealed class MenuItem2(
        @StringRes val name: Int,
        val showAddIcon: Boolean
) {
    object AddMenuItem : MenuItem2(R.string.menu_add, true)
    object EditMenuItem : MenuItem2(R.string.menu_edit, true)
    object DeleteMenuItem : MenuItem2(R.string.menu_delete, false)
    object HideMenuItem : MenuItem2(R.string.menu_hide, false)
}
