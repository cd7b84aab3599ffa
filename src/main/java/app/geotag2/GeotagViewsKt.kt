/*
 * Builds a card's geotag and photo views from bitmaps already held in a cache keyed by image URL.
 * showGeotagStyles turns up to three styles into overlapping circular markers drawn by
 * makeMarkerBitmap. setGeotagNames writes a comma-separated name summary, and showPhotos stacks
 * corner-rounded photos vertically. Both show functions clear their container first, so calling
 * one again replaces its views rather than adding to them. Images missing from the cache are
 * skipped, not loaded.
 */
@file:JvmName("GeotagViewsKt")
package app.geotag2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.extension.dpToPxInt
import app.trip.model2.Attachment
import com.telretec.triple.api.model.response.GeotagStyle

private val outerSize = 88.dpToPxInt()
private val overlapOffset = 20.dpToPxInt()
private val strokeWidth = 4.dpToPxInt()
private val innerSize = 84.dpToPxInt()
private val logoSize = 80.dpToPxInt()
private val logoHeight = 27.dpToPxInt()

private fun makeMarkerBitmap(
    background: Bitmap,
    logo: Bitmap?,
    innerSize: Int,
    strokeWidth: Int
): Bitmap {
    // The bitmap is the inner image plus a stroke on each side, for example 84dp + 2 × 4dp = 92dp
    // square, so the white disc shows a 4dp ring around the cropped background.
    val totalSize = innerSize + strokeWidth * 2
    val output = Bitmap.createBitmap(totalSize, totalSize, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)

    // White filled circle that shows as a border around the cropped background
    val borderPaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    val radius = totalSize.toFloat() / 2f
    canvas.drawCircle(radius, radius, radius, borderPaint)

    val bitmapPaint = Paint().apply {
        isAntiAlias = true
    }
    val scaledBackground = Bitmap.createScaledBitmap(background, innerSize, innerSize, true)
    val roundedBackground = circularCrop(scaledBackground, innerSize)
    canvas.drawBitmap(roundedBackground, strokeWidth.toFloat(), strokeWidth.toFloat(), bitmapPaint)
    // createScaledBitmap can return the same instance when the size already matches, so the source
    // is recycled only when a new copy was made; the cropped copy is no longer needed once it is
    // drawn into output.
    if (scaledBackground != background) scaledBackground.recycle()
    roundedBackground.recycle()

    if (logo != null) {
        // The logo is always stretched to the 80dp by 27dp box, whatever its aspect ratio, then
        // centered on the disc.
        val scaledLogo = Bitmap.createScaledBitmap(logo, logoSize, logoHeight, true)
        val x = (totalSize - scaledLogo.width) / 2f
        val y = (totalSize - scaledLogo.height) / 2f
        canvas.drawBitmap(scaledLogo, x, y, bitmapPaint)
        if (scaledLogo != logo) scaledLogo.recycle()
    }

    return output
}

/**
 * Expects a bitmap already scaled to size × size and draws it at the origin. The white circle sets
 * the mask, and SRC_IN then keeps bitmap pixels only inside the circle, leaving the corners
 * transparent.
 */
private fun circularCrop(bitmap: Bitmap, size: Int): Bitmap {
    val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
    }
    val radius = size.toFloat() / 2f
    canvas.drawCircle(radius, radius, radius, paint)

    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(bitmap, 0f, 0f, paint)
    return output
}

/**
 * Uses the same mask technique as circularCrop, but with a rounded rectangle the size of the
 * input, so only the four corners are cut.
 */
private fun roundCorners(bitmap: Bitmap, cornerRadius: Float): Bitmap {
    val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
    }

    val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(bitmap, 0f, 0f, paint)
    return output
}

fun showGeotagStyles(
    container: FrameLayout,
    geotagStyles: List<GeotagStyle>?,
    imageCache: Map<String, Bitmap>?
) {
    // Views are cleared before the checks, so null or empty input leaves the container empty.
    container.removeAllViews()
    
    if (geotagStyles != null && geotagStyles.isNotEmpty() && imageCache != null) {
        val maxCount = 3
        val displayStyles = geotagStyles.take(maxCount)
        
        displayStyles.forEachIndexed { index, style ->
            val bgUrl = style.backgroundSmallImage
            val bgBitmap = bgUrl?.let { imageCache[it] }
            
            val logoBitmap = style.logoImageUrl?.let {
                imageCache[it]
            }
            
            if (bgBitmap != null) {
                val itemImageView = ImageView(container.context)
                val params = FrameLayout.LayoutParams(outerSize, outerSize)
                // Markers overlap each other horizontally
                params.marginStart = index * (outerSize - overlapOffset)
                itemImageView.layoutParams = params
                itemImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                
                val markerBitmap = makeMarkerBitmap(bgBitmap, logoBitmap, innerSize, strokeWidth)
                itemImageView.setImageBitmap(markerBitmap)
                
                container.addView(itemImageView)
            }
        }
    }
}

fun setGeotagNames(
    textView: TextView,
    geotagStyles: List<GeotagStyle>?
) {
    if (geotagStyles == null || geotagStyles.isEmpty()) {
        textView.text = ""
        return
    }

    // Styles with no name text, and blank names, are dropped before counting.
    val names = geotagStyles.mapNotNull { it.names?.text }
        .filter { it.isNotBlank() }
    
    if (names.isEmpty()) {
        textView.text = ""
        return
    }
    
    // Up to three names are joined with commas. With more, only the first three show, followed by
    // the fixed suffix and the remaining count, so five names give "A, B, C 외 2".
    val displayText = when {
        names.size <= 3 -> names.joinToString(", ")
        else -> {
            val firstThree = names.take(3).joinToString(", ")
            "$firstThree 외 ${names.size - 3}"
        }
    }
    textView.text = displayText
}

fun showPhotos(
    container: LinearLayout,
    photos: List<Attachment>?,
    imageCache: Map<String, Bitmap>?
) {
    container.removeAllViews()

    // Top padding is removed when there is nothing to show. If photos exist but none are cached,
    // the 8dp padding set below still applies to an empty container.
    if (photos == null || photos.isEmpty() || imageCache == null) {
        container.setPadding(0, 0, 0, 0)
        return
    }
    
    container.setPadding(0, 8.dpToPxInt(), 0, 0)

    // Attachments without a source, or whose source is not in the cache, are dropped here, so the
    // indices below count only the photos actually shown.
    val loadedPhotos = photos.mapNotNull { attachment ->
        val bitmap = attachment.getSource()?.let { imageCache[it] }
        if (bitmap != null) attachment to bitmap else null
    }
    
    loadedPhotos.forEachIndexed { index, (_, bitmap) ->
        val roundedBitmap = roundCorners(bitmap, 4.dpToPxInt().toFloat())
        // The check uses the filtered list, so the last visible photo gets no bottom margin even
        // when later attachments were dropped.
        val isLast = index == loadedPhotos.lastIndex

        val photoImageView = ImageView(container.context)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (!isLast) {
            params.bottomMargin = 8.dpToPxInt()
        }
        photoImageView.layoutParams = params
        // Keeps the photo's aspect ratio at full width, while maxHeight caps it at 320dp.
        photoImageView.adjustViewBounds = true
        photoImageView.maxHeight = 320.dpToPxInt()
        photoImageView.setImageBitmap(roundedBitmap)
        
        container.addView(photoImageView)
    }
}
