/*
 * Implements ServiceMainInventoryInteractor by choosing InventoryLogic calls from the login state
 * in UserLogic and the screen width in DeviceLogic. Each method logs any failure and returns it as
 * Result.failure.
 */
package search

import com.telretec.triple.api.model.response.InventoryItem
import com.telretec.triple.api.model.response.UniqueInventoryItem
import com.telretec.triple.integration.firebase.model.InventoryType
import app.logging.Logger
import app.logic.DeviceLogic
import app.logic.InventoryLogic
import app.logic.UserLogic
import app.servicemain.LayoutDimens

class ServiceMainInventoryInteractorImpl(
    private val userLogic: UserLogic,
    private val inventoryLogic: InventoryLogic,
    private val deviceLogic: DeviceLogic,
) : ServiceMainInventoryInteractor {

    override suspend fun getSquareInventory(): Result<List<InventoryItem>> = try {
        Result.success(
            if (userLogic.isLoggedIn()) {
                inventoryLogic.getSquareInventory()
            } else {
                inventoryLogic.getSquareInventoryUnauthorized()
            }
        )
    } catch (e: Throwable) {
        Logger.error(e)
        Result.failure(e)
    }

    override suspend fun getImageBanner(): Result<UniqueInventoryItem?> = when {
        // No banner once the screen width reaches the large width
        deviceLogic.getScreenWidth() < LayoutDimens.largeWidth -> try {
            // Only the first banner is used; an empty list gives success(null), and the kept item
            // is stamped with the current time in milliseconds.
            Result.success(
                inventoryLogic.getServiceMainImageBanner().firstOrNull()
                    ?.let { UniqueInventoryItem(it, System.currentTimeMillis()) }
            )
        } catch (e: Throwable) {
            Logger.error(e)
            Result.failure(e)
        }
        else -> Result.success(null)
    }

    override fun getClipPlacementPosition(): Result<Int> = try {
        // A null position makes !! throw, which the catch turns into Result.failure, so a success
        // always carries an Int.
        Result.success(inventoryLogic.findPlacementPosition(InventoryType.SERVICE_MAIN_CLIP)!!)
    } catch (e: Throwable) {
        Logger.error(e)
        Result.failure(e)
    }
}
