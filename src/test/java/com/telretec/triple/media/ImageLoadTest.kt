package com.telretec.triple.media

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.binding.loadImage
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

    /** Loads a red 40x30 picture file into a shown ImageView with [load] and gives what the view shows once it's there. */
    private fun shown(load: (ImageView, Uri) -> Unit): Bitmap {
        val context = ApplicationProvider.getApplicationContext<SotoApplication>()
        val file = File(context.cacheDir, "photo.png")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val view = ImageView(context)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        load(view, Uri.fromFile(file))
        idleUntil { (view.drawable as? BitmapDrawable)?.bitmap?.width == 40 }
        return (view.drawable as BitmapDrawable).bitmap
    }

    @Test
    fun aLocalPictureIsDecodedIntoTheImageView() {
        val bitmap = shown { view, uri -> setImageThumbnail(view, uri, null) }
        assertEquals(listOf(40, 30, Color.RED), listOf(bitmap.width, bitmap.height, bitmap.getPixel(5, 5)))
    }

    @Test
    fun aPictureLoadedWithResetBeforeAssignmentStaysAfterItsListenerClearsTheView() {
        // The app's listener clears the view when the picture is ready; as in Glide, the view gets the picture after it.
        assertEquals(40, shown { view, uri -> loadImage(view, uri = uri, resetBeforeAssignment = true) }.width)
    }
}
