/*
 * Callbacks for adding a photo and for selecting or removing one.
 */
package app.feature.title

import app.spot.PhotoItem

interface PhotoListener {

    fun onAddClick()
    fun onPhotoSelected(photo: PhotoItem)
    fun onPhotoRemoved(photo: PhotoItem)
}
