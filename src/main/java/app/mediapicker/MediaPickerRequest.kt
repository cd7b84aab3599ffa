package app.mediapicker

/**
 * maxCount above 1 allows multiple selection; 1 or less picks a single item.
 */
data class MediaPickerRequest(
    val type: h.e_2.h_2,
    val maxCount: Int,
)
