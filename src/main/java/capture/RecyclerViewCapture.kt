/*
 * Renders all adapter items of a RecyclerView, including off-screen ones, into one tall RGB_565
 * bitmap. A first pass creates, binds and measures a new holder per item to sum heights against a
 * byte budget; a second pass rebinds each item, lays it out and draws it down the canvas.
 */
package capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger

/**
 * The budget is 100 MiB; at width 1080 and 2 bytes per pixel the height limit is 104857600 / 2160
 * = 48545 px.
 */
private const val MAX_BITMAP_BYTES = 100 * 1024 * 1024
private const val BYTES_PER_PIXEL = 2

fun RecyclerView.captureRecyclerView(): Bitmap {
    @Suppress("UNCHECKED_CAST")
    val adapter = this.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?
        ?: return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    // Height limit that keeps an RGB_565 bitmap of this width within the byte budget
    val maxHeight = MAX_BITMAP_BYTES / (width * BYTES_PER_PIXEL)

    var totalHeight = 0
    for (index in 0 until adapter.itemCount) {
        val holder = adapter.createViewHolder(this, adapter.getItemViewType(index))
        adapter.bindViewHolder(holder, index)
        holder.itemView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        totalHeight += holder.itemView.measuredHeight

        // Checked after each item, so oversized content fails before the bitmap is allocated.
        if (totalHeight > maxHeight) {
            Logger.warn("RecyclerView too large to capture: $totalHeight > $maxHeight (width: ${width})")
            throw ViewCaptureException.ContentTooLargeException(width, totalHeight, maxHeight)
        }
    }

    val output = try {
        // An empty adapter leaves height 0, which is raised to 1 because createBitmap rejects zero
        // sizes.
        Bitmap.createBitmap(width, totalHeight.coerceAtLeast(1), Bitmap.Config.RGB_565)
    } catch (error: OutOfMemoryError) {
        Logger.error(error, "Failed to create bitmap: ${width}x${totalHeight}")
        throw ViewCaptureException.OutOfMemoryCaptureException(width, totalHeight, error)
    }

    val canvas = Canvas(output)
    for (index in 0 until adapter.itemCount) {
        val holder = adapter.createViewHolder(this, adapter.getItemViewType(index))
        adapter.bindViewHolder(holder, index)
        holder.itemView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        holder.itemView.layout(
            0,
            0,
            holder.itemView.measuredWidth,
            holder.itemView.measuredHeight
        )
        holder.itemView.draw(canvas)
        // Each item is laid out at the origin, so shifting the canvas by its height stacks the
        // next item below it.
        canvas.translate(0f, holder.itemView.measuredHeight.toFloat())
    }

    return output
}

fun RecyclerView.scrollToItem(position: Int) {
    ScrollHelper.scrollToPosition(this, position)
}
