package com.telretec.triple

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.di2.AppResources
import com.telretec.triple.view.StartActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** This build is not signed with one of the maker's certificates, so the start stops behind the signature check. */
    @Test
    fun launcherStartOfAForeignSignedBuildShowsTheInvalidAppDialog() {
        val context = ApplicationProvider.getApplicationContext<SotoApplication>()
        context.signAsForeignBuild()
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(context, StartActivity::class.java)

        Robolectric.buildActivity(StartActivity::class.java, intent).setup().use {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            val message = context.getString(AppResources.ResourceIds2.invalidAppMessage)
            fun shows(view: View): Boolean = (view is TextView && view.text.toString() == message) ||
                (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it)) })
            assertTrue(dialog.isShowing)
            assertTrue(shows(dialog.window!!.decorView))
        }
    }
}
