/*
 * Holds four integer fields and a hasOfflinePack flag as one immutable value.
 */
package app.ui.common2

data class DefaultErrorState(
    val icon: Int,
    val title: Int,
    val message: Int,
    val buttonText: Int,
    val hasOfflinePack: Boolean
)
