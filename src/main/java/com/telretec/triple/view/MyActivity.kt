/*
 * Shows the signed-in user's profile screen: it loads the user through userLogic.me, fills the
 * header views, and builds a pager with one tab per TripSection entry the first time a profile
 * with an id arrives. Tab titles show counts from a UserActivityCount. The first counts come from
 * the profile's userBoard, and loadActivityCount fetches them again when SubjectBus or
 * tripLogic.eventFlow reports added or removed items. currentUser keeps the last profile shown,
 * and the profile taps pass it to the edit screen. tabType, taken from the intent, chooses the
 * starting page when the tabs are built.
 */
package com.telretec.triple.view

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import analytics3.FaParam
import app.animation.setTextWithFade
import app.binding2.ProfileScreenBinding2
import app.di2.DrawableResources
import app.di2.ResourceIds2
import app.event3.MeEvent
import app.event3.TripEvent
import app.events2.EventType
import app.events2.SubjectBus
import app.extras.FinishClickListener
import app.feature.image.SimpleTabSelectedListener
import app.feature.title.TripTabAdapter
import app.ext.getStringOr
import app.listener.DoneListener
import app.logic.TripLogic
import app.logic.UserLogic
import app.spot.TripSection
import app.ui.scroll.AppBarVisibilityListener
import com.google.android.material.tabs.TabLayout
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.api.model.response.UserActivityCount
import app.view.setOnSingleClickListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import analytics.AnalyticsHost
import app.logging.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import javax.inject.Inject

class MyActivity : MyBaseActivity<ProfileScreenBinding2>(), AnalyticsHost {

    private var tabAdapter: TripTabAdapter? = null

    @Inject
    lateinit var userLogic: UserLogic

    @Inject
    lateinit var tripLogic: TripLogic

    private var currentUser: Me? = null

    /**
     * Defaults to the review section when the intent carries no "tabType". It is read only once,
     * when the tabs are first built.
     */
    private var tabType = TripSection.REVIEW.value

    override fun createViewBinding(): ProfileScreenBinding2 {
        return ProfileScreenBinding2.inflate(layoutInflater)
    }

    override val code: Int
        get() = ResourceIds2.myPageScreenName

    override val token: String
        get() = getString(ResourceIds2.myPageTitle)

    override fun readIntentExtras(intent: Intent) {
        tabType = intent.getStringOr("tabType", TripSection.REVIEW.value)
    }

    override fun onViewReady() {
        // Image and status taps open profile edit with the current name and photo. Until a profile
        // has loaded, shareProfile does nothing, but the click event is still logged.
        binding.profileImage.setOnSingleClickListener { shareProfile().also { logAction(ResourceIds2.profileClickEvent) } }
        binding.profileStatus.setOnSingleClickListener { shareProfile().also { logAction(ResourceIds2.profileClickEvent) } }
        // The follow button opens the same edit screen and logs a different event.
        binding.followButton.setOnSingleClickListener { shareProfile().also { logAction(ResourceIds2.profileEditClickEvent) } }
        // The tap reaches the visible page only if its fragment implements DoneListener. Before
        // the tabs exist, tabAdapter is null and the tap does nothing.
        binding.titleText.setOnSingleClickListener {
            (tabAdapter?.getFragment(binding.viewPager.currentItem) as? DoneListener)?.onDone()
        }
    }

    override fun onPreViewSetup() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))

        binding.appBar.addOnOffsetChangedListener(AppBarVisibilityListener(binding.titleText, 85))

        // Keeps every other section page alive beside the current one, so switching tabs does not
        // recreate fragments. For example, three sections give a limit of 2.
        binding.viewPager.offscreenPageLimit = TripSection.entries.size - 1

        loadMyProfile()

        setUpEventBus()
    }

    private fun shareProfile() {
        currentUser?.let {
            navigator.openProfileEdit(it.name, it.photo)
        }
    }

    private fun loadActivityCount() {
        // Failures go to the inherited errorHandler. Unlike loadMyProfile, nothing here retries.
        lifecycleScope.launch(errorHandler) {
            val userActivityCount = userLogic.getUserActivityCount()
            updateTabCounts(userActivityCount)
        }
    }

    private fun loadMyProfile() {
        // On failure it logs and gives handleError a retry lambda, which calls loadMyProfile again
        // and launches a new coroutine.
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
            Logger.error(throwable)
            handleError(throwable) {
                loadMyProfile()
            }
        }) {
            val me = userLogic.me(true)
            showProfile(me)
            // Counts are only applied when the profile carries a userBoard; otherwise the tab
            // titles wait for a later loadActivityCount.
            me.userBoard?.let {
                updateTabCounts(it)
            }
        }
    }

    private fun showProfile(me: Me) {
        currentUser = me
        Glide.with(this)
            .load(me.photo)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(DrawableResources.profilePlaceholder)
            .into(binding.profileImage)
        binding.titleText.text = me.name
        // The name appears twice: set directly on the collapsing title, and with a fade on the
        // status view.
        binding.profileStatus.setTextWithFade(me.name)
        val level = me.mileageLevel
        // The level line is written only for positive levels; a level of 0 leaves profileName as
        // it was.
        if (level > 0) {
            binding.profileName.text = getString(ResourceIds2.mileageLevelFormat, level)
        }
        // The badge is circle-cropped into backgroundImage. Without a badge URL, the previous
        // image stays.
        me.mileageBadgeUrl?.let {
            Glide.with(this)
                .load(it)
                .apply(RequestOptions.circleCropTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.backgroundImage)
        }

        // Tabs need the user id, so they are set up with the first loaded profile
        if (tabAdapter == null) {
            // A profile without an id builds no tabs. Since tabAdapter stays null, a later PROFILE
            // event can still build them.
            me.id?.let {
                setUpTabs(it)
            }
        }
    }

    private fun setUpEventBus() {
        // PROFILE events redraw the header. Because showProfile skips setUpTabs once tabAdapter
        // exists, the tabs are built only once.
        SubjectBus.observe<MeEvent>(EventType.PROFILE, lifecycleOwner) {
            it.value?.let {
                showProfile(it)
            }
        }

        // One shared observer, so any of the four events below triggers a full count reload.
        val callback = Observer<Any> {
            loadActivityCount()
        }

        SubjectBus.observe(EventType.ITINERARY_ADDED, lifecycleOwner, callback)
        SubjectBus.observe(EventType.ITINERARY_DELETED, lifecycleOwner, callback)
        SubjectBus.observe(EventType.REVIEW_ADD, lifecycleOwner, callback)
        SubjectBus.observe(EventType.REVIEW_DELETE, lifecycleOwner, callback)

        // Trip changes affect the trip count shown on the tabs
        lifecycleScope.launch {
            // Collection is bound to lifecycleScope and stops when that scope is cancelled.
            tripLogic
                .eventFlow
                .filter {
                    it.kind == TripEvent.Kind.ADDED
                            || it.kind == TripEvent.Kind.DELETED
                            || it.kind == TripEvent.Kind.JOINED
                }
                .collect {
                    loadActivityCount()
                }
        }
    }

    private fun setUpTabs(userId: String) {
        val tabAll = TripSection.entries
        tabAdapter = TripTabAdapter(this, tabAll, userId)
        binding.viewPager.adapter = tabAdapter

        // Picks the position of the section whose value equals tabType. It is set before
        // setupWithViewPager, so the tab strip starts on that page.
        binding.viewPager.currentItem = tabAll.indexOfFirst { it.value == tabType }
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.tabs.addOnTabSelectedListener(object : SimpleTabSelectedListener() {
            // Tags are set only by updateTabCounts, so selections made before counts arrive log
            // nothing.
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab tag holds the string resource of the tab title
                (tab.tag as? Int)?.let {
                    logFaEvent(ResourceIds2.tabSelectEvent, FaParam("tab_name" to getString(it)))
                }
            }
        })
    }

    /**
     * Assumes positions 0, 1 and 2 are trips, reviews and itineraries; getTabAt returns null for a
     * missing tab, which is then skipped. Titles are written only when tabAdapter exists, because
     * formatTitleWithCount is called in its scope.
     */
    private fun updateTabCounts(userActivityCount: UserActivityCount) {
        binding.tabs.getTabAt(0)?.apply {
            tag = ResourceIds2.tripsTab
            text = tabAdapter?.run { getString(ResourceIds2.tripsTab).formatTitleWithCount(userActivityCount.trips) }
        }
        binding.tabs.getTabAt(1)?.apply {
            tag = ResourceIds2.reviewsTab
            text = tabAdapter?.run { getString(ResourceIds2.reviewsTab).formatTitleWithCount(userActivityCount.reviewsV2) }
        }
        binding.tabs.getTabAt(2)?.apply {
            tag = ResourceIds2.itinerariesTab
            text = tabAdapter?.run { getString(ResourceIds2.itinerariesTab).formatTitleWithCount(userActivityCount.itineraries) }
        }
    }
}
