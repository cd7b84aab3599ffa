/*
 * Carries the media type filter and selection cap used by MediaPickerContract.
 */
package app.mediapicker

data class MediaPickerRequest(
    val type: androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType,
    val maxCount: Int,
)
