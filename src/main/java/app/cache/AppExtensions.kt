/*
 * Gives AppHolder access to the ItemEventHandler instance and its initialize call.
 */
package app.cache

import android.content.Context

val AppHolder.cacheInstance: ItemEventHandler
    get() = ItemEventHandler.getInstance()

fun AppHolder.initialize(context: Context) = ItemEventHandler.initialize(context)
