package app.attachment

import app.logic.MediaLogic
import media.upload.ImageUploadSpec
import media.upload.MediaUploadSpec
import media.upload.VideoUploadSpec

object ImageUploaderFactory {
  fun createUploader(mediaLogic: MediaLogic): ParallelImageUploader {
    // Images are capped at 1440 pixels and videos at 1920, with video at 8,000,000 and audio at
    // 192,000 bit rate.
    return ParallelImageUploader(
      mediaLogic = mediaLogic,
      uploadSpec = MediaUploadSpec(
        imageSpec = ImageUploadSpec(1440),
        videoSpec = VideoUploadSpec(
          maxPixelSize = 1920,
          minFrameRate = 30,
          minKeyFrameIntervalSeconds = 5,
          videoBitRate = 8 * 1000 * 1000,
          audioBitRate = 192_000
        )
      )
    )
  }
}
