/*
 * Builds a ParallelImageUploader over the given MediaLogic with fixed limits: image 1440, video
 * size 1920 at 30 frame rate, key frame interval 5, and bitrates of 8,000,000 video and 192,000
 * audio.
 */
package app.attachment

import app.logic.MediaLogic
import media.upload.ImageUploadSpec
import media.upload.MediaUploadSpec
import media.upload.VideoUploadSpec

object ImageUploaderFactory {
  fun createUploader(mediaLogic: MediaLogic): ParallelImageUploader {
    return ParallelImageUploader(
      mediaLogic = mediaLogic,
      uploadSpec = MediaUploadSpec(
        image = ImageUploadSpec(1440),
        video = VideoUploadSpec(
          maxSize = 1920,
          frameRate = 30,
          keyFramesInterval = 5,
          videoBitrate = 8 * 1000 * 1000,
          audioBitrate = 192_000
        )
      )
    )
  }
}
