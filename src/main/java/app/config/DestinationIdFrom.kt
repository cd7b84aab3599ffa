package app.config

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.telretec.triple.api.model.response.Geotag

/*
 * The names callers use for the DestinationId readers of DestinationIdKt.kt. A destination with
 * neither a zone nor a region gives null here instead of the constructor's exception.
 */

@JvmName("destinationIdOf")
fun Destination?.fromDestination(): DestinationId? =
    this?.takeIf { it.zoneId != null || it.regionId != null }?.let { DestinationId(it) }

fun fromDestination(destination: Destination?): DestinationId? = destination.fromDestination()

fun Destination?.toDestinationId(): DestinationId? = fromDestination()

@JvmName("destinationIdOrNullOf")
fun Intent.fromIntentOrNull(): DestinationId? = destinationIdOrNull

fun fromIntentOrNull(intent: Intent): DestinationId? = intent.destinationIdOrNull

fun Intent.fromIntent(): DestinationId = destinationId

fun fromBundleOrNull(bundle: Bundle): DestinationId? = bundle.destinationIdOrNull

fun fromSavedStateOrNull(savedStateHandle: SavedStateHandle): DestinationId? = savedStateHandle.destinationIdOrNull

@JvmName("intentDestinationIdOrNull")
fun Intent.getDestinationId(): DestinationId? = destinationIdOrNull

fun SavedStateHandle.getDestinationId(): DestinationId? = destinationIdOrNull

fun getDestinationId(intent: Intent): DestinationId? = intent.destinationIdOrNull

fun Geotag.fromGeotag(): DestinationId? = destinationIdOrNull
