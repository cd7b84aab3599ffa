/*
 * Four states of a region's offline pack, shown on region rows.
 */
package app.offline

enum class DownloadState {
    CAN_DOWNLOAD,
    DOWNLOADING,
    DOWNLOADED,
    HAS_UPDATE
}
