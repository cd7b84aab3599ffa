/*
 * Shows the post options menu and two confirmation alerts on the given activity. showPostMenu
 * picks the menu items by comparing the post author's user id with the caller's, opens a
 * SelectableItemDialog and routes each click through onPostMenuClick. That method matches the item
 * id to one of four callbacks. The alerts are built with CommonAlertDialog, are not cancelable and
 * run the callback from their positive button.
 */
package app.community.dialog

import androidx.fragment.app.FragmentActivity
import app.di2.ResourceIds2
import app.dialog.SelectableItemDialog
import app.feature.image.CommonAlertDialog
import app.feature.profile.PostDetailUiModel
import app.model.SelectableItem

class PostOptionMenuLauncher(private val activity: FragmentActivity) {

    // region Post menu dialog

    private fun onPostMenuClick(
        shareCallback: () -> Unit,
        editCallback: () -> Unit,
        deleteCallback: () -> Unit,
        reportCallback: () -> Unit,
        item: SelectableItem,
        position: Int
    ) {
        // Only the four ids that showPostMenu can offer trigger a callback; any other id does
        // nothing.
        when (item.id) {
            ResourceIds2.V -> shareCallback()
            ResourceIds2.S -> editCallback()
            ResourceIds2.R -> deleteCallback()
            ResourceIds2.U -> reportCallback()
        }
    }
    fun showPostMenu(
        myUserId: String?,
        post: PostDetailUiModel,
        shareCallback: () -> Unit,
        editCallback: () -> Unit,
        deleteCallback: () -> Unit,
        reportCallback: () -> Unit,
    ) {
        // The author gets share, edit and delete; everyone else gets report and share. A null
        // myUserId selects the author menu only when post.author.userId is also null.
        val items = if (post.author.userId == myUserId) {
            // The author menu is ordered share, edit, delete; the other menu puts report before
            // share.
            listOf(
                SelectableItem.of(
                    id = ResourceIds2.V
                ),
                SelectableItem.of(
                    id = ResourceIds2.S
                ),
                SelectableItem.of(
                    id = ResourceIds2.R
                )
            )
        } else {
            listOf(
                SelectableItem.of(
                    id = ResourceIds2.U
                ),
                SelectableItem.of(
                    id = ResourceIds2.V
                )
            )
        }
        // Binds the four callbacks so that the dialog only receives the (item, position)
        // signature.
        val onItemClick = { item: SelectableItem, position: Int ->
            onPostMenuClick(
                shareCallback,
                editCallback,
                deleteCallback,
                reportCallback,
                item,
                position
            )
        }
        val dialog = SelectableItemDialog.newInstance(
            title = null,
            items = items
        )
        dialog.withCallbacks(onItemClick)
        dialog.show(activity.supportFragmentManager, "showOptionMenuDialog")
    }

    // endregion

    // region Confirm alert

    fun showConfirmDialog(callback: () -> Unit) {
        // Uses message k2, positive button text v0 and setCancelable(false); create() builds the
        // dialog from the chained settings.
        CommonAlertDialog(activity)
            .setMessageRes(ResourceIds2.k2)
            .setPositiveButtonCallback(
                text = ResourceIds2.v0,
                callback = callback
            ).setCancelable(false)
            .create()
    }

    /**
     * Same as showConfirmDialog except that it uses message resource l2.
     */
    fun showWarningDialog(callback: () -> Unit) {
        CommonAlertDialog(activity)
            .setMessageRes(ResourceIds2.l2)
            .setPositiveButtonCallback(
                text = ResourceIds2.v0,
                callback = callback
            ).setCancelable(false)
            .create()
    }

    // endregion
}
