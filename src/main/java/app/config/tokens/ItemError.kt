/*
 * Pairs the failing edit row with the string resource id of its message.
 */
package app.config.tokens

class ItemError(val model: EditItem, val resId: Int)
