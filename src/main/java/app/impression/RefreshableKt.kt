/*
 * Marks any Refreshable as loading by setting progressState to true.
 */
package app.impression

fun Refreshable.showLoading() {
    progressState.set(true)
}
