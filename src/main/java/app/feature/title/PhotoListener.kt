package app.feature.title

import app.spot.PhotoItem as PhotoItemHolder

/**
 * Callbacks for adding a photo and for selecting or removing one.
 */
interface PhotoListener {

    fun onAddClick()
    fun onPhotoSelected(photo: PhotoItemHolder)
    fun onPhotoRemoved(photo: PhotoItemHolder)
}
