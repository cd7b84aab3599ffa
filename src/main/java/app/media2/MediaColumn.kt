/*
 * Lists the MediaStore columns that get projected, each with the API range in which it is
 * requested.
 */
package app.media2

enum class MediaColumn(
    val columnName: String,
    val minApi: Int = 1,
    val maxApi: Int = Int.MAX_VALUE
) {
    ID("_id"),
    BUCKET_ID("bucket_id"),
    BUCKET_NAME("bucket_display_name"),
    DATE_TAKEN("datetaken"),
    ORIENTATION("orientation"),
    DATE_MODIFIED("date_modified"),
    WIDTH("width"),
    HEIGHT("height"),
    DURATION("duration"),
    MEDIA_TYPE("media_type"),
    BITRATE("bitrate", minApi = 30),
    FRAME_RATE("capture_framerate", minApi = 30);

    companion object {
        /**
         * Keeps enum declaration order; for example, sdkInt 29 gives the first ten columns, and 30
         * adds BITRATE and FRAME_RATE.
         */
        fun columnsForSdk(sdkInt: Int) = mutableListOf<MediaColumn>().apply {
            enumValues<MediaColumn>().forEach { column ->
                if (column.minApi <= sdkInt && sdkInt <= column.maxApi) {
                    add(column)
                }
            }
        }
    }
}
