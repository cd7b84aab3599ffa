/*
 * Context helpers that read colors, drawables, dimensions, integers and raw text from resources,
 * some of them turning a missing resource into a fallback value instead of an exception. The
 * JvmName keeps the class name seen from Java as ContextUtilsKt.
 */
@file:JvmName("ContextUtilsKt")
package app.extension

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.Px
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.logging.Logger
import app.util.IoUtils

fun Context.getThemeColor(attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    // Only the resolved resource id is used; if the attribute holds a literal color rather than a
    // reference, the id is 0, the lookup throws and white is returned.
    val color = typedValue.resourceId

    return try {
        ContextCompat.getColor(this, color)
    } catch (e: Resources.NotFoundException) {
        Logger.warn("Not found color resource by id: $color")
        Color.WHITE
    }
}

fun Context.getColor(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun Context.getColorStateList(@ColorRes id: Int): ColorStateList {
    // ID_NULL is 0 and gives solid black; any other id becomes a single-color list built from that
    // color, with no per-state colors from a selector.
    return if (id != ResourcesCompat.ID_NULL) {
        ColorStateList.valueOf(ContextCompat.getColor(this, id))
    } else {
        ColorStateList.valueOf(Color.BLACK)
    }
}

fun Context.getDrawable(@DrawableRes id: Int): Drawable? {
    return try {
        // A missing id returns null instead of throwing.
        ContextCompat.getDrawable(this, id)
    } catch (e: Resources.NotFoundException) {
        null
    }
}

@Px
fun Context.getDimensionPixelSize2(@DimenRes id: Int): Int {
    return resources.getDimensionPixelSize(id)
}

fun Context.getInteger2(@IntegerRes id: Int): Int {
    return resources.getInteger(id)
}

/**
 * res/raw 텍스트 파일을 읽어 문자열로 반환합니다.
 */
fun Context.readRawResourceText(@RawRes resId: Int): String {
    val inputStream = resources.openRawResource(resId)
    return try {
        IoUtils.readText(inputStream)
    } finally {
        // Closes the stream even when reading throws.
        IoUtils.closeInputStreamQuietly(inputStream)
    }
}
