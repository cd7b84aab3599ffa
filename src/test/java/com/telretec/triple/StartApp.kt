package com.telretec.triple

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import localapi.LocalApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The app's start command (README): Robolectric, the app's host here, creates SotoApplication from the manifest and starts
 * the launcher activity, or the activity named by -Dstart.activity, or the one that takes the link -Dstart.url, with the API
 * stand-in on 127.0.0.1; it lets the main looper run, prints the texts on screen and saves a screenshot of each window
 * under target/. Not part of the suite (its name matches no test pattern): `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<SotoApplication>()
        context.signAsForeignBuild() // a build not signed by the maker: the app runs behind its invalid-app dialog
        LocalApiServer.start()
        val url = System.getProperty("start.url").orEmpty()
        val name = System.getProperty("start.activity").orEmpty()
        val intent = when {
            url.isNotEmpty() -> Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)
            name.isNotEmpty() -> Intent().setClassName(context, if (name.startsWith(".")) context.packageName + name else name)
            else -> context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        }
        val target = intent.component?.className ?: context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        fun screen(intent: Intent, name: String) = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent)
        // A link goes to the activity that takes it, which routes it on to the screen that opens (started here, as Android would).
        // The routing activity itself is not drawn: it shows no screen of its own (behind the signature check it stops there).
        val shown = if (url.isEmpty()) screen(intent, target).setup().get() else {
            val router = screen(intent, target).create().start().postCreate(null).resume().get()
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
            shadowOf(router).nextStartedActivity?.let { next -> screen(next, next.component!!.className).setup().get() } ?: router
        }
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }

        val windows = listOf(shown.window.decorView) + ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView }
        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        println("Started ${shown.javaClass.name}")
        windows.forEachIndexed { index, root ->
            println("-- window $index: " + texts(root).joinToString(" | "))
            if (root.width > 0 && root.height > 0) {
                val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(shot))
                val file = File("target/start-window-$index.png")
                file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("   screenshot: ${file.absolutePath}")
            }
        }
    }
}
