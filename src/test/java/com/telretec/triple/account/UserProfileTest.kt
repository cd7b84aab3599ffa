/*
 * Views another user's profile as a signed-in viewer, then blocks that user. The other user is put
 * straight into the local API server's store, and UserProfileActivity is opened with their userId.
 * The test waits for the name in the title. It opens the options dialog, taps its first row and
 * confirms the alert. Then it checks that the tabs are hidden while the header stays.
 */
package com.telretec.triple.account

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di2.signUpAndSignIn
import app.dialog.SelectableItemDialog
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.view.UserProfileActivity
import java.time.Duration
import localapi.LocalApiServer
import localapi.obj
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class UserProfileTest {

    @get:Rule val newProcess = NewProcess()

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    @Test
    fun anotherUsersProfileShowsTheirNameAndBlockingThemHidesTheirPosts() {
        context.signUpAndSignIn("profile-viewer@example.com")
        // The user record is written directly into the store with uid, name and e-mail, so the
        // profile has someone to load.
        LocalApiServer.store.put("users", "u-bora", obj("uid" to "u-bora", "name" to "Bora", "email" to "bora@example.com"))
        val intent = Intent(context, UserProfileActivity::class.java).putExtra("userId", "u-bora")
        Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().use {
            val screen = it.get()
            // The name arrives from the server after setup, so the title is waited for.
            idleUntil { screen.binding.titleView.text.toString() == "Bora" }
            assertEquals("Bora", screen.binding.titleView.text.toString())
            assertEquals(View.VISIBLE, screen.binding.tabLayout.visibility)

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // On this screen a click on backButton brings up the SelectableItemDialog found below;
            // idle then commits its fragment.
            screen.binding.backButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // single fails if there is no such dialog or more than one.
            val options = screen.supportFragmentManager.fragments.filterIsInstance<SelectableItemDialog>().single()
            // Walks the dialog's views breadth first. Each level is the children of the ViewGroups
            // in the level before, and the walk stops when a level is empty. The first
            // RecyclerView found is the shallowest one.
            val list = options.requireView().let { v -> generateSequence(listOf(v)) { level -> level.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }.flatten() }
                .filterIsInstance<RecyclerView>().first()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Taps the list's first row, then confirms the alert that follows with its positive
            // button.
            list.getChildAt(0).performClick()
            ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1)!!.performClick()
            idleUntil { screen.binding.tabLayout.visibility == View.GONE }
            assertEquals(View.GONE, screen.binding.tabLayout.visibility)
            // Blocking hides the tabs of posts but leaves the profile header shown.
            assertEquals(View.VISIBLE, screen.binding.headerLayout.visibility)
        }
    }
}
