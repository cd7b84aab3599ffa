/*
 * Reports the outcome of a permission request as obtained or denied, each carrying a nullable list
 * of changed modification types.
 */
package talvevex

import com.telretec.triple.api.model.response.trip.plans.ModificationType

/**
 * The protected getter gets a distinct JVM name so each subclass's public getModificationTypes()
 * does not clash with it.
 */
sealed class PermissionChangeResult(
    @get:JvmName("modificationTypesValue") protected val modificationTypes: List<ModificationType>?
) {
    class ObtainedPermissionResult(
        changedModificationTypes: List<ModificationType>?
    ) : PermissionChangeResult(changedModificationTypes) {
        fun getModificationTypes(): List<ModificationType>? = modificationTypes
    }
    class DeniedPermissionResult(
        changedModificationTypes: List<ModificationType>?
    ) : PermissionChangeResult(changedModificationTypes) {
        fun getModificationTypes(): List<ModificationType>? = modificationTypes
    }
}
