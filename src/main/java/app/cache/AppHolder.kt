/*
 * Empty object used only as the receiver for the ItemEventHandler extensions.
 */
package app.cache

object AppHolder {
}
