/*
 * Sets a trip's destination image URLs and the spacing between them on a TripImageView, with or
 * without a background drawable.
 */
@file:JvmName("TripImageViewKt")
package app.feature.image

import app.extension.dpToPx
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.view.widget.TripImageView
import android.graphics.drawable.Drawable

fun TripImageView.setTripImages(trip: Trip?, spacing: Float = 1f.dpToPx()) {
    // A null trip leaves the view untouched, including its current spacing.
    if (trip == null) {
        return
    }
    // The spacing is set before the URLs. It defaults to 1dp converted to pixels.
    imageSpacing = spacing
    setImageUrls(trip.destinationImageUrls, null)
}

fun TripImageView.setTripImagesWithBackground(trip: Trip, spacing: Float, background: Drawable?) {
    imageSpacing = spacing
    setImageUrls(trip.destinationImageUrls, background)
}
