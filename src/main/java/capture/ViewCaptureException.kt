/*
 * Sealed exception family for capture failures: content over the height limit, or bitmap
 * allocation running out of memory, which keeps the OutOfMemoryError as cause.
 */
package capture

sealed class ViewCaptureException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause) {

    class ContentTooLargeException(
        width: Int,
        totalHeight: Int,
        maxHeight: Int
    ) : ViewCaptureException(
        message = "Content too large to capture as image: ${totalHeight}px > ${maxHeight}px (width: ${width}px)"
    )

    class OutOfMemoryCaptureException(
        width: Int,
        totalHeight: Int,
        cause: OutOfMemoryError
    ) : ViewCaptureException(
        message = "Not enough memory to create bitmap: ${width}x$totalHeight",
        cause = cause
    )
}
