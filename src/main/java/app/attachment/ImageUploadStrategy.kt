/*
 * Holds image upload timing and limits; createFromConfig takes delay and pixel size from config
 * but fixes the count at 20 and immediate at true.
 */
package app.attachment

import app.logic.ConfigValues

data class ImageUploadStrategy(val delayInMillis: Long, val maxUploadCount: Int, val maxPixelSize: Int, val immediate: Boolean) {
  companion object {
    fun createFromConfig(tripleConfig: ConfigValues): ImageUploadStrategy {
      return ImageUploadStrategy(
        delayInMillis = tripleConfig.itineraryImageUploadDelayInMillis,
        maxUploadCount = 20,
        maxPixelSize = tripleConfig.maxMemoImagePixelSize,
        immediate = true
      )
    }
  }
}
