/*
 * Pairs a string resource id with one format argument, to be resolved later.
 */
package app.spot

class ResourceText(
    val resId: Int,
    val formatArg: String
)
