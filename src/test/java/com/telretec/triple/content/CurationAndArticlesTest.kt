package com.telretec.triple.content

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import app.feature.text.ArticleListAdapter
import app.feature.text.CommunityListItem
import app.di2.signUpAndSignIn
import app.feature.text.CategoryPagerAdapter
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.feature.curation.FeaturedListActivity
import com.telretec.triple.feature.curation.FeaturedListAdapter
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.listAdapter
import com.telretec.triple.view.ArticleDetailActivity
import com.telretec.triple.view.ArticleListActivity
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class CurationAndArticlesTest {


    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply {
        signAsForeignBuild()
        LocalApiServer.start()
    }

    @Test
    fun theFeaturedListShowsTheCurationAndARowOpensItsTarget() {
        Robolectric.buildActivity(FeaturedListActivity::class.java).setup().use {
            var adapter: FeaturedListAdapter? = null
            idleUntil { adapter = it.get().listAdapter(FeaturedListAdapter::class.java); (adapter?.itemCount ?: 0) > 0 }
            assertEquals(listOf("도쿄 여행 준비", "제주 동쪽 여행"), adapter!!.currentList.map { item -> item.title })
            // A row's tap reaches the screen as the row binding's handler: it opens the item's target.
            it.get().onItemAction(adapter!!.currentList[0], 0)
            shadowOf(it.get()).nextStartedActivity.let { next ->
                assertEquals(ArticleDetailActivity::class.java.name to "a-tokyo-first", next.component!!.className to next.getStringExtra("articleId"))
            }
            // The toolbar's Back button (its navigation icon) closes the list.
            val back = it.get().window.decorView.descendants().filterIsInstance<Toolbar>().single().descendants()
                .single { v -> v is ImageButton && v.contentDescription == "Back" && v.isShown && v.width > 0 }
            back.performClick()
            idleUntil { it.get().isFinishing }
            assertTrue(it.get().isFinishing)
        }
    }

    @Test
    fun aRegionWithoutArticleTagsOpensAnEmptyArticleList() {
        // The stand-in's Bangkok has no article tags; the empty tag list must not throw before the tabs are set.
        context.signUpAndSignIn("articles2@example.com")
        Robolectric.buildActivity(ArticleListActivity::class.java, Intent(context, ArticleListActivity::class.java).putExtra("regionId", "r-bangkok"))
            .setup().use {
                val tabs = it.get().window.decorView.descendants().filterIsInstance<TabLayout>().single()
                // The trip and then the tags load in turn; with fewer than two tags the tab row is hidden.
                repeat(3) { _ -> idleUntil { tabs.visibility == View.GONE } }
                assertEquals(View.GONE, tabs.visibility)
                assertEquals(emptyList<Any>(), it.get().listAdapter(CategoryPagerAdapter::class.java)!!.categories)
            }
    }

    @Test
    fun theArticleListShowsTheRegionsTagsAndTheTaggedArticles() {
        context.signUpAndSignIn("articles1@example.com")
        Robolectric.buildActivity(ArticleListActivity::class.java, Intent(context, ArticleListActivity::class.java).putExtra("regionId", "r-tokyo"))
            .setup().use {
                // The trip, the tags and then the tag's articles load in turn; the machine may be busy, so allow up to 15 s each.
                repeat(3) { _ -> idleUntil { (it.get().listAdapter(CategoryPagerAdapter::class.java)?.itemCount ?: 0) > 0 } }
                var articles: ArticleListAdapter? = null
                repeat(3) { _ -> idleUntil { articles = it.get().listAdapter(ArticleListAdapter::class.java); (articles?.itemCount ?: 0) > 0 } }
                assertEquals(listOf("추천 코스"), it.get().listAdapter(CategoryPagerAdapter::class.java)!!.categories.map { c -> c.name })
                assertEquals(listOf("a-tokyo-first"), articles!!.currentList.filterIsInstance<CommunityListItem.Article>().map { a -> a.id })
            }
    }
}
