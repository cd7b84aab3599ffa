/*
 * Uploads images and videos through Cloudinary's MediaManager and turns its callback-based uploads
 * into suspending calls that return the result map delivered through MediaInfoUploadCallback. Both
 * methods switch to the IO dispatcher and suspend until the continuation handed to that callback
 * is resumed. Images are first encoded with encodeThumbnail at maxSize and sent as bytes; videos
 * go up from their content Uri as resource type video, capped at 100 MB, and are transcoded only
 * when resizeFor asks for a resize.
 */
package media.upload

import android.content.Context
import android.net.Uri
import app.localmedia.MediaType
import app.media.LocalVideoMetadata
import com.cloudinary.android.MediaManager
import com.cloudinary.android.preprocess.Parameters
import com.cloudinary.android.preprocess.VideoPreprocessChain
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import upload.callback.MediaInfoUploadCallback

class MediaManagerUploadAction : MediaTranscoder {

    override suspend fun uploadImage(
        context: Context,
        originalImagePath: String,
        uploadOptions: Map<String, String>,
        maxSize: Int
    ): Map<Any, Any> = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { cont ->
            val imageBytes = encodeThumbnail(context, originalImagePath, maxSize)
            MediaManager.get().apply {
                upload(imageBytes)
                    .options(uploadOptions)
                    .callback(
                        MediaInfoUploadCallback(
                            context,
                            MediaType.IMAGE,
                            cont
                        )
                    )
                    .startNow(context)
            }
        }
    }

    override suspend fun uploadVideo(
        context: Context,
        contentUri: Uri,
        options: Map<String, String>,
        videoSpec: VideoUploadSpec
    ): Map<Any, Any> = withContext(Dispatchers.IO) {
        // resource_type is set after the caller's options, so the request is always sent as a
        // video.
        suspendCancellableCoroutine { cont ->
            val request = MediaManager.get()
                .upload(contentUri)
                .options(options)
                .option("resource_type", "video")
            // Transcode only when the video's metadata can be read
            LocalVideoMetadata.extractFromUri(context, contentUri)?.let { videoMetadata ->
                request.preprocess(createVideoPreprocessChain(videoMetadata, videoSpec))
            }
            // The size cap and callback are added after any preprocessing, so they apply whether
            // or not a transcoding chain was attached.
            request
                .maxFileSize(VIDEO_MAX_FILE_SIZE_BYTES)
                .callback(MediaInfoUploadCallback(
                    context,
                    MediaType.VIDEO,
                    cont
                ))
                .startNow(context)
        }
    }

    private fun createVideoPreprocessChain(videoMetadata: LocalVideoMetadata, uploadSpec: VideoUploadSpec): VideoPreprocessChain? {
        // resizeFor compares the source width, height, bitrate and frame rate against the spec;
        // NoResize yields null, meaning no transcoding chain.
        return when (
            val resize = MediaTranscoder.resizeFor(
                uploadSpec = uploadSpec,
                width = videoMetadata.width,
                height = videoMetadata.height,
                bitrate = videoMetadata.bitrate,
                frameRate = videoMetadata.frameRate
            )
        ) {
            is ResizeResult.NoResize -> null
            is ResizeResult.Resize -> {
                val params = Parameters().apply {
                    // Each chain gets a fresh random request id.
                    setRequestId(UUID.randomUUID().toString())
                    setWidth(resize.width)
                    setHeight(resize.height)
                    // Bits per second become kbps by integer division, e.g. 2,500,000 becomes
                    // 2500.
                    setTargetVideoBitrateKbps(resize.bitrate / 1_000)
                    // Frame rate, key frame interval and audio bitrate come from the spec, not the
                    // resize result, so only size and video bitrate follow the source.
                    setFrameRate(uploadSpec.frameRate)
                    setKeyFramesInterval(uploadSpec.keyFramesInterval)
                    setTargetAudioBitrateKbps(uploadSpec.audioBitrate / 1_000)
                }
                VideoPreprocessChain.videoTranscodingChain(params)
            }
        }
    }

    companion object {
        /**
         * 100 × 1024 × 1024 = 104,857,600 bytes; the trailing L makes the product a Long.
         */
        private const val VIDEO_MAX_FILE_SIZE_BYTES = 100 * 1_024 * 1_024L // 100 MB
    }
}
