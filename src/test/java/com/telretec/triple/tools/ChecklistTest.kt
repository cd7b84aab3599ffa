/*
 * Robolectric tests of ChecklistActivity for a Tokyo trip, reading the screen's state from its
 * ChecklistViewModel instead of from drawn views. Each test finds the view model in the activity's
 * viewModelStore, waits until loadingState reads true, and compares the checklist that shown()
 * flattens against an expected list. The first test follows a recommendation through its detail
 * dialog into a new category at the end of the list, and checks the tab bar hiding. The second
 * opens the add-category screen as a fragment on the back stack and picks its one template by
 * clicking a view holder it builds and binds itself.
 */
package com.telretec.triple.tools

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.checklist.viewmodel.ChecklistViewModel
import app.dialog.ChecklistDetailDialog
import checklist.ChecklistAdapter
import checklist.ChecklistRow
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.view.ChecklistActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class ChecklistTest {


    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /**
     * Categories come out as "[name]" and items as their bare name, and other row types are
     * dropped, so an expected list reads as each header followed by its items.
     */
    private fun ChecklistViewModel.shown() = checklistModels.mapNotNull { row ->
        when (row) {
            is ChecklistRow.ChecklistCategoryRow -> "[${row.name}]"
            is ChecklistRow.ChecklistItemRow -> row.name
            else -> null
        }
    }

    @Test
    fun theChecklistShowsItsCategoriesAndAnAddedRecommendationMovesIntoItsOwnCategory() {
        val trip = context.newTokyoTrip("checklist1@example.com")
        Robolectric.buildActivity(ChecklistActivity::class.java, Intent(context, ChecklistActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            val screen = it.get()
            // The view model is found by type among those the activity holds; first throws if
            // there is none.
            val viewModel = screen.viewModelStore.keys().map { k -> screen.viewModelStore[k] }.filterIsInstance<ChecklistViewModel>().first()
            idleUntil { viewModel.loadingState.get() }
            // Two categories with their items, in the order the view model holds them.
            assertEquals(listOf("[필수 준비물]", "여권", "항공권", "환전", "[의류]", "겉옷", "속옷"), viewModel.shown())
            // The tab bar that RegularActivity binds through DataBindingUtil (layout_with_lnb, its view model as variable 101)
            // shows, and goes once the screen hides it.
            val bar = ((screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1)
            // The bar starts visible, so the next assertion shows that hideLnb changed it.
            assertEquals(View.VISIBLE, bar.visibility)
            screen.hideLnb(false)
            idleUntil { bar.visibility == View.GONE }
            assertEquals(View.GONE, bar.visibility)
            // The !! needs the recommendations to be loaded by now; the first of the two is used
            // below.
            val recommended = viewModel.recommendationLiveDataView.value!!
            assertEquals(listOf("충전기", "멀티 어댑터"), recommended.map { r -> r.name })

            // A tap on a recommendation opens its detail; its action adds it to the checklist.
            screen.showItemDetailDialog(recommended[0])
            // Showing a dialog fragment is committed later, so the test waits for it under its tag
            // before reaching its listener.
            idleUntil { screen.supportFragmentManager.findFragmentByTag("ChecklistDetailDialog") != null }
            (screen.supportFragmentManager.findFragmentByTag("ChecklistDetailDialog") as ChecklistDetailDialog).listener!!.onItemSelected(recommended[0])
            idleUntil { viewModel.shown().contains("충전기") }
            // The added item arrives under a category of its own at the end, after the existing
            // ones.
            assertEquals(listOf("[필수 준비물]", "여권", "항공권", "환전", "[의류]", "겉옷", "속옷", "[전자기기]", "충전기"), viewModel.shown())
            // Adding a recommendation removes it from the recommendations, leaving one.
            assertEquals(listOf("멀티 어댑터"), viewModel.recommendationLiveDataView.value!!.map { r -> r.name })
        }
    }

    @Test
    fun theAddCategoryScreenOffersTheTemplatesNotOnTheChecklistAndAddsThePickedOne() {
        val trip = context.newTokyoTrip("checklist2@example.com")
        Robolectric.buildActivity(ChecklistActivity::class.java, Intent(context, ChecklistActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            val screen = it.get()
            val viewModel = screen.viewModelStore.keys().map { k -> screen.viewModelStore[k] }.filterIsInstance<ChecklistViewModel>().first()
            idleUntil { viewModel.loadingState.get() }

            // The add-category screen is pushed as a fragment transaction; the back stack count of
            // 1 below confirms this.
            screen.onAddCategoryRequest()
            // Assigned on each poll, because the adapter is looked up again until it has rows.
            var offered: ChecklistAdapter? = null
            // Row 0 has no category, so more than one item means at least one template is offered.
            idleUntil { offered = screen.listAdapter(ChecklistAdapter::class.java); (offered?.itemCount ?: 0) > 1 }
            // Only the template not already on the checklist is offered, after a first row without
            // a category.
            assertEquals(listOf(null, "전자기기"), offered!!.currentList.map { row -> row.category?.name })
            assertEquals(1, screen.supportFragmentManager.backStackEntryCount)

            val parent = screen.findViewById<ViewGroup>(android.R.id.content)!!
            // The view holder for position 1 is created and bound outside any laid-out list, so
            // its click runs the row's action on that template.
            offered!!.createViewHolder(parent, offered!!.getItemViewType(1)).also { h -> offered!!.bindViewHolder(h, 1) }.itemView.performClick()
            idleUntil { viewModel.shown().contains("[전자기기]") }
            assertEquals(listOf("[필수 준비물]", "여권", "항공권", "환전", "[의류]", "겉옷", "속옷", "[전자기기]"), viewModel.shown())
            // The add-category screen pops itself from the back stack once the pick is made.
            idleUntil { screen.supportFragmentManager.backStackEntryCount == 0 }
            assertEquals("the add-category screen closes", 0, screen.supportFragmentManager.backStackEntryCount)
        }
    }
}
