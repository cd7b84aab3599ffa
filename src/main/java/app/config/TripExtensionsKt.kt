/*
 * Supplies a trip's display title, falling back to a default string built from the destination
 * name when tripTitle is null.
 */
@file:JvmName("TripExtensionsKt")
package app.config

import android.content.Context
import app.resources.R
import com.telretec.triple.api.model.response.Trip

fun Trip.displayTitle(context: Context): String =
    tripTitle ?: context.getString(R.string.default_trip_title, destinationName)

fun Trip.getDisplayTitle(context: Context): String = displayTitle(context)
