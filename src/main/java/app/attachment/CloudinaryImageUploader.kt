/*
 * Turns an upload request into a result: a request that already carries media is answered at once,
 * otherwise the image for the key is uploaded, its metadata cached by key and then posted.
 */
package app.attachment

import androidx.collection.LruCache
import app.cloudinary.CloudinaryUploadRequest
import cloudinary.CloudinaryLogic
import com.telretec.triple.api.model.request.MediaMeta
import kotlinx.coroutines.CoroutineScope
import upload.cloudinary.CloudinaryUploadResult

class CloudinaryImageUploader(
  scope: CoroutineScope,
  private val strategy: ImageUploadStrategy,
  private val cloudinaryLogic: CloudinaryLogic
): AbstractImageUploader<String, CloudinaryUploadRequest, CloudinaryUploadResult>(scope, strategy) {

  /**
   * Capacity is twice maxUploadCount, so createFromConfig's count of 20 gives 40 entries.
   */
  private val metaCache = LruCache<String, MediaMeta>(strategy.maxUploadCount * 2)

  override suspend fun upload(request: CloudinaryUploadRequest): CloudinaryUploadResult {
    request.media?.let {
      return CloudinaryUploadResult(request.key, it)
    }
    val key = request.key
    // This local shadows the cache field, which is why the put below goes through this.metaCache.
    val metaCache = metaCache[key]
    val mediaMeta = if (metaCache != null) {
      metaCache
    } else {
      val uploadData = cloudinaryLogic.uploadImage(key, strategy.maxPixelSize)

      MediaMeta(uploadData).also {
        this.metaCache.put(key, it)
      }
    }

    // The metadata is posted even on a cache hit, so a cached key skips only the image upload.
    return CloudinaryUploadResult(key, cloudinaryLogic.postMediaMeta(mediaMeta))
  }
}
