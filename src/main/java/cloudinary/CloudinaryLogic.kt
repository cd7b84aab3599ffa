/*
 * Uploads images and videos to Cloudinary and registers their metadata with the backend.
 * Construction sets up the Cloudinary MediaManager and the uploader. Each upload first asks
 * MediaApi for a token keyed by the lowercase media type name, then hands the token to the
 * uploader. uploadMedia wraps the uploader's result map in a MediaMeta, which can then go to
 * postMediaMeta. On HTTP 409, postMediaMeta logs an analytics event and updates the record instead
 * of creating it.
 */
package cloudinary

import android.content.Context
import android.net.Uri
import api.MediaApi
import app.analytics3.Analytics
import app.analytics5.ExperimentalFeatureEvent
import com.telretec.triple.api.model.response.image.MediaType
import com.telretec.triple.R
import com.cloudinary.Configuration
import com.cloudinary.android.MediaManager
import com.cloudinary.android.Utils
import com.telretec.triple.api.model.request.MediaMeta
import com.telretec.triple.api.model.request.MediaMetaListRequest
import com.telretec.triple.api.model.response.image.Media
import java.net.HttpURLConnection
import media.upload.MediaManagerUploadAction
import media.upload.MediaTranscoder
import media.upload.MediaUploadSpec
import retrofit2.HttpException

/**
 * Every instance calls MediaManager.init with this cloudName and the upload prefix of the manifest's CLOUDINARY_URL.
 */
class CloudinaryLogic(
    private val context: Context,
    private val media: MediaApi,
    cloudName: String
) {
    /**
     * All uploads go through this uploader; it is assigned in init right after MediaManager.init
     * runs.
     */
    private val uploader: MediaTranscoder

    init {
        // The upload prefix is null when no CLOUDINARY_URL can be read from the context, because
        // the ?.let passes null through rather than throwing.
        MediaManager.init(context, mapOf("cloud_name" to cloudName, "upload_prefix" to Utils.cloudinaryUrlFromContext(context)?.let { Configuration.from(it).uploadPrefix }))

        uploader = MediaManagerUploadAction()
    }

    /**
     * Sends the single meta as a one-item list and returns the first Media in the response;
     * first() throws NoSuchElementException if that list comes back empty.
     */
    suspend fun postMediaMeta(meta: MediaMeta) : Media {
        try {
            return media.postMediaMetaList(MediaMetaListRequest(listOf(meta))).media.first()
        } catch (e: HttpException) {
            // Only 409 Conflict is handled here; any other HTTP status is rethrown unchanged.
            when (e.code()) {
                HttpURLConnection.HTTP_CONFLICT -> {
                    // The conflicting meta's cloudinaryId, type and url are tracked before the
                    // retry, so the event is sent even if the update then fails.
                    Analytics.track(
                        ExperimentalFeatureEvent(
                            category = context.getString(R.string.expf0009),
                            action = context.getString(R.string.expf0009_name),
                            params = mapOf(
                                "cloudinaryId"  to meta.cloudinaryId,
                                "type"          to meta.type,
                                "url"           to meta.url,
                            )
                        )
                    )

                    // Retries as an update with the same one-item request; an HttpException from
                    // this call is not caught and reaches the caller.
                    return media.updateMediaMetaList(MediaMetaListRequest(listOf(meta))).media.first()
                }
                else -> throw e
            }
        }
    }

    /**
     * The token type is "image" (IMAGE lowercased), and the uploader's raw result map is returned
     * without wrapping it in MediaMeta.
     */
    suspend fun uploadImage(path: String, maxPixelSize: Int): Map<Any, Any?> {
        val token = media.getCloudinaryToken(MediaType.IMAGE.name.lowercase())

        return uploader.uploadImage(context, path, token.token, maxPixelSize)
    }

    /**
     * contentUri 비디오 또는 이미지 업로드하고 미디어 데이터 반환
     *
     * [MediaTranscoder]의 함수 [MediaTranscoder.uploadVideo], [MediaTranscoder.uploadImage] 두개가 사용됩니다.
     */
    suspend fun uploadMedia(type: MediaType?, contentUri: Uri?, uploadSpec: MediaUploadSpec): MediaMeta {
        // Either null gives an IllegalArgumentException whose message shows both values; for
        // example, "IMAGE / null" when only the Uri is missing.
        if (type == null || contentUri == null) {
            throw IllegalArgumentException("$type / $contentUri")
        }

        // The token is fetched before the type branch, so for a type other than IMAGE or VIDEO a
        // token is still requested before the throw.
        val token = media.getCloudinaryToken(type.name.lowercase())

        val meta = when (type) {
            // Images pass the Uri as a string, with the size limit taken from
            // uploadSpec.image.maxSize.
            MediaType.IMAGE -> uploader.uploadImage(
                context,
                contentUri.toString(),
                token.token,
                uploadSpec.image.maxSize
            )
            MediaType.VIDEO -> {
                // A video without a VideoUploadSpec fails here with an IllegalArgumentException,
                // before any upload starts.
                require(uploadSpec.video != null) { "VideoUploadSpec is required for video upload" }
                uploader.uploadVideo(context, contentUri, token.token, uploadSpec.video!!)
            }
            else -> throw NoWhenBranchMatchedException()
        }

        return MediaMeta(meta)
    }

}
