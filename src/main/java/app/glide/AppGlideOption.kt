package app.glide

import com.bumptech.glide.request.RequestOptions

/**
 * Shared Glide request options.
 */
object AppGlideOption {

    /** Options for user avatars: the image is cropped to a circle. */
    fun avatarOptions(): RequestOptions = RequestOptions.circleCropTransform()

    /** Options for badge images: the image is shown uncropped, with no transformation. */
    fun badgeOptions(): RequestOptions = RequestOptions()
}
