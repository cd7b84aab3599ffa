/*
 * Click and long-click callbacks for a Photo.
 */
package app.listener

import app.localmedia.Photo

interface PhotoListener {
    fun onPhotoClick(photo: Photo)
    fun onPhotoLongClick(photo: Photo)
}
