/*
 * Matches only right after sign-up. It then fetches the new-user popup inventory and keeps it so
 * show can display it, and isBlocking always reports true.
 */
package app.servicemain

import androidx.fragment.app.Fragment
import app.checklist.LoginState
import app.logging.Logger
import app.logic.InventoryLogic
import com.telretec.triple.api.model.InventoryId
import com.telretec.triple.api.model.response.InventoryItems

class NewUserInventoryCondition(
    private val authenticationResult: LoginState,
    private val fragment: Fragment,
    private val inventoryLogic: InventoryLogic,
) : MainDialogCondition {
    private var inventoryItems: InventoryItems? = null

    override suspend fun isMatched() = if (authenticationResult != LoginState.SIGN_UP_JUST_NOW) {
        false
    } else {
        runCatching {
            inventoryItems = inventoryLogic.fetchInventory(InventoryId.NEW_USER_POPUP, emptyMap())
            // A null result or a null item list counts as empty, so there is no match.
            inventoryItems?.items.orEmpty().isNotEmpty()
        }.onFailure {
            Logger.error(it)
        }.getOrDefault(false)
    }

    override fun isBlocking(): Boolean = true

    override fun show() {
        // Only the first item is shown. If isMatched never stored any items, nothing happens.
        inventoryItems?.items?.firstOrNull()?.let {
            inventoryLogic.showPopupItem(it, fragment.parentFragmentManager)
        }
    }
}
