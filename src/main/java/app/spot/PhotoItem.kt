/*
 * Models list cells as a sealed set: two kinds wrap a Photo, and three kinds hold none (empty,
 * loading and error). toPhotoItems maps a null list to an empty one.
 */
package app.spot

import app.localmedia.Photo

sealed class PhotoItem constructor(open val photo: Photo?) {

    companion object {

        fun toPhotoItems(photos: List<Photo>?): List<PhotoItemFromPhoto> {
            return photos?.map { PhotoItemFromPhoto(it) } ?: emptyList()
        }
    }

    class PhotoItemWithPhoto(override val photo: Photo) : PhotoItem(photo)

    class PhotoItemFromPhoto(override val photo: Photo) : PhotoItem(photo)

    class EmptyPhotoItem : PhotoItem(null)

    class LoadingPhotoItem : PhotoItem(null)

    class ErrorPhotoItem : PhotoItem(null)

}
