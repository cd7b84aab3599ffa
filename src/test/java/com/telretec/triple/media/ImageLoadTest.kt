package com.telretec.triple.media

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.binding.setImageThumbnail
import com.telretec.triple.SotoApplication
import com.telretec.triple.tools.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

// The app's image binding adapter loads a picture through the Glide stand-in (handed on to Coil) into a shown view.
@RunWith(RobolectricTestRunner::class)
class ImageLoadTest {

    @Test
    fun aLocalPictureIsDecodedIntoTheImageView() {
        val context = ApplicationProvider.getApplicationContext<SotoApplication>()
        val file = File(context.cacheDir, "photo.png")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val view = ImageView(context)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        setImageThumbnail(view, Uri.fromFile(file), null)
        idleUntil { (view.drawable as? BitmapDrawable)?.bitmap?.width == 40 }
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        assertEquals(listOf(40, 30, Color.RED), listOf(bitmap.width, bitmap.height, bitmap.getPixel(5, 5)))
    }
}
