package app.glide

import com.bumptech.glide.request.RequestOptions

/**
 * Shared Glide request options.
 */
object AppGlideOption {

    /** Options for user avatars: the image is cropped to a circle. */
    fun avatarOptions(): RequestOptions = RequestOptions.circleCropTransform()
}
