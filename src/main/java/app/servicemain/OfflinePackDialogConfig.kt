/*
 * Bundles the icon, title, message and button text resource ids for two offline pack dialogs, a
 * prompt and a confirmation. Each subclass fixes its own title and icon and picks message and
 * button text by whether an offline pack exists. Both use the same pair of button texts, so only
 * the title, icon and message tell them apart.
 */
package app.servicemain

import app.di2.DrawableResources
import app.res.StringResources

sealed class OfflinePackDialogConfig(
    val icon: Int,
    val title: Int,
    val message: Int,
    val buttonText: Int,
) {
    class OfflinePackPromptDialog(hasOfflinePack: Boolean): OfflinePackDialogConfig(
        title = StringResources.offlinePackPromptTitle,
        icon = DrawableResources.offlinePackPromptIcon,
        message = if (hasOfflinePack) StringResources.offlinePackPromptMessageWithPack else StringResources.offlinePackPromptMessage,
        buttonText = if (hasOfflinePack) StringResources.offlinePackButtonWithPack else StringResources.offlinePackButton,
    )

    class OfflinePackConfirmDialog(hasOfflinePack: Boolean): OfflinePackDialogConfig(
        title = StringResources.offlinePackConfirmTitle,
        icon = DrawableResources.offlinePackConfirmIcon,
        message = if (hasOfflinePack) StringResources.offlinePackConfirmMessageWithPack else StringResources.offlinePackConfirmMessage,
        buttonText = if (hasOfflinePack) StringResources.offlinePackButtonWithPack else StringResources.offlinePackButton,
    )
}
