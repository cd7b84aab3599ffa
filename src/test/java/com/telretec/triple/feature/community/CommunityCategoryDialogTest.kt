/*
 * Drives the community screen under Robolectric to check the category dialog its title opens. A
 * signed-in user opens the screen for a region id. The test waits until the view model has
 * resolved that region's community, clicks the title, and waits for the dialog fragment's view and
 * then for rows in both of its RecyclerViews. rowTexts forces a measure and layout pass at a fixed
 * size, so the lists create child views without a real window. The assertions then compare the
 * children's texts in order.
 */
package com.telretec.triple.feature.community

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dialog.DualListDialogFragment
import app.di2.signUpAndSignIn
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.feature.community.presentation.activity.CommunityActivity
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The community tab's title opens the two-step category dialog (DualListDialogFragment): continents, then their countries. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class CommunityCategoryDialogTest {

    @get:Rule val newProcess = NewProcess()

    /**
     * The application context is fetched once per test instance, and signAsForeignBuild is applied
     * before the test signs in or starts any activity.
     */
    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    private fun rowTexts(list: RecyclerView): List<String> {
        // EXACTLY specs of 1080 by 1920 pixels give the list real bounds to lay rows into; a list
        // with zero size would lay out no rows to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Only the children currently laid out are read, so rows below the 1920-pixel height are
        // not listed. Each child is cast to TextView, so a row with any other root view fails the
        // cast.
        return (0 until list.childCount).map { i -> (list.getChildAt(i) as TextView).text.toString() }
    }

    @Test
    fun theTitleOpensTheCategoryDialogWhoseRowsShowTheirNames() {
        context.signUpAndSignIn("category-kim@example.com")
        val intent = Intent(context, CommunityActivity::class.java).putExtra("regionId", "r-bangkok")
        Robolectric.buildActivity(CommunityActivity::class.java, intent).setup().use { controller ->
            val screen = controller.get()
            // The dialog marks the screen's community (its continent's countries show), so the title is tapped once the screen has
            // looked up Bangkok's community: that request answers on another thread, whatever the main looper's clock says.
            idleUntil { screen.viewModel.getCurrentCommunityId() == "cc-thailand" }
            screen.binding.countryCategoryTitle.performClick()
            // The wait is on the fragment's view, not on the fragment, because the fragment can be
            // found by its tag before its view has been created.
            idleUntil { screen.supportFragmentManager.findFragmentByTag("showTopLevelCategoryDialog")?.view != null }
            val dialog = screen.supportFragmentManager.findFragmentByTag("showTopLevelCategoryDialog") as DualListDialogFragment
            // Destructuring takes the first two RecyclerViews in descendants order as continents,
            // then countries. A third list would be ignored, and fewer than two throws.
            val (continents, countries) = dialog.requireView().descendants().filterIsInstance<RecyclerView>()
            idleUntil { rowTexts(continents).isNotEmpty() && rowTexts(countries).isNotEmpty() }  // each list diffs off the main thread
            assertEquals(listOf("아시아", "국내"), rowTexts(continents))
            assertEquals(listOf("일본", "태국"), rowTexts(countries))
        }
    }
}
