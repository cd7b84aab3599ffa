/*
 * Outcome of a permission request; only GRANTED and GRANTED_IN_USE count as granted.
 */
package permission

enum class PermitResult(val isGranted: Boolean) {
    GRANTED(true),
    GRANTED_IN_USE(true),
    TEMPORARILY_DENIED(false),
    PERMANENTLY_DENIED(false),
    DO_NOT_ASK_AGAIN(false)
}
