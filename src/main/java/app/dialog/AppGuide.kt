/*
 * Groups resource ids for one guide: layout, title, image, and an optional description and color.
 */
package app.dialog

data class AppGuide(
    val layout: Int,
    val titleResId: Int,
    val descriptionResId: Int?,
    val imageResId: Int,
    val pointColorResId: Int?,
)
