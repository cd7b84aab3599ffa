/*
 * Builds the image and video upload limits, taking the image size directly and parsing the video
 * spec from JSON.
 */
package media.upload

import api.serialization.GsonProvider

data class MediaUploadSpec(
    val image: ImageUploadSpec,
    val video: VideoUploadSpec?
) {

    companion object {
        fun create(
            imageMaxSize: Int,
            videoSpecJson: String
        ): MediaUploadSpec {
            // Gson returns null for the JSON literal null, which leaves video null.
            val video = GsonProvider.instance.createGson().fromJson(videoSpecJson, VideoUploadSpec::class.java)

            return MediaUploadSpec(
                image = ImageUploadSpec(imageMaxSize),
                video = video
            )
        }
    }
}
