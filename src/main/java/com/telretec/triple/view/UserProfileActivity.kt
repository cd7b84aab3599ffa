/*
 * Shows another user's profile, with a header for name, photo and mileage level, a pager with
 * review and itinerary tabs, and a menu to block or unblock that user. onPreViewSetup depends on
 * userId and tabType already read from the intent by readIntentExtras. If userId is the signed-in
 * user, it opens the user's own profile screen and finishes. loadUserProfile fetches the user in
 * lifecycleScope and stores it through bindUser. It then labels the tabs with counts and switches
 * between the blocked and normal layouts. The options menu reads that stored user, and each block
 * or unblock request reloads the profile so the layout and menu match the new state.
 */
package com.telretec.triple.view

import app.feature.title.TripTabAdapter
import analytics.AnalyticsHost
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.setClickListener
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.telretec.triple.api.model.response.User
import com.telretec.triple.api.model.response.UserActivityCount
import app.binding2.ToolbarPagerBinding
import app.dialog.SelectableItemDialog
import analytics3.FaParam
import app.ext.getString
import app.ext.getStringOr
import com.bumptech.glide.request.RequestOptions
import analytics2.AnalyticsEventSender
import kotlinx.coroutines.launch
import app.extras.FinishClickListener
import app.logic.ReportLogic
import app.logic.ReviewLogic
import app.logic.UserLogic
import app.di2.DrawableResources
import resources.StringResources
import app.ui.scroll.AppBarVisibilityListener
import app.spot.TripSection
import app.model.SelectableItem
import tracking2.BaseTracker
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.feature.image.SimpleTabSelectedListener
import app.feature.image.CommonAlertDialog
import javax.inject.Inject

class UserProfileActivity : BaseUserProfileActivity<ToolbarPagerBinding>(), AnalyticsHost {

    @Inject
    lateinit var userLogic: UserLogic

    @Inject
    lateinit var reportLogic: ReportLogic

    @Inject
    lateinit var reviewLogic: ReviewLogic

    lateinit var userId: String
    /**
     * Chooses the starting pager page and the tab handed to navigator.toMy. It defaults to REVIEW
     * when the intent has no tabType.
     */
    private var tabType: String = TripSection.REVIEW.value
    private var pagerAdapter: TripTabAdapter? = null

    override fun createViewBinding(): ToolbarPagerBinding = ToolbarPagerBinding.inflate(layoutInflater)

    override fun readIntentExtras(intent: Intent) {
        userId = intent.getString("userId")
        tabType = intent.getStringOr("tabType", TripSection.REVIEW.value)
    }

    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))

        binding.appBar.addOnOffsetChangedListener(AppBarVisibilityListener(binding.titleView, 85))

        // This view opens the block and unblock menu. Leaving the screen is handled by the toolbar
        // navigation listener above.
        binding.backButton.setClickListener {
            showOptionsMenu()
        }
    }

    /**
     * userId is lateinit and must be set from the intent before this runs, because all three calls
     * read it.
     */
    override fun onPreViewSetup() {
        finishIfCurrentUser()
        loadUserProfile()
        setupViewPager(userId)
    }

    override val code: Int get() = StringResources.USER_PROFILE_SCREEN
    override val token: String get() = getString(StringResources.USER_PROFILE_SCREEN_NAME, userId)

    /**
     * Sends BLOCK_SELECTED_EVENT through trackReportSelected for a block and
     * UNBLOCK_SELECTED_EVENT through trackReportConfirmed for an unblock, before the user
     * confirms. Any other item id does nothing.
     */
    private fun onOptionSelected(item: SelectableItem, index: Int) {
        when (item.id) {
            StringResources.UNBLOCK_USER -> {
                showUnblockConfirmDialog()
                presenter.trackReportConfirmed()
            }

            StringResources.BLOCK_USER -> {
                showBlockConfirmDialog()
                presenter.trackReportSelected()
            }
        }
    }

    private fun finishIfCurrentUser() {
        if (userLogic.getCurrentUserId() == userId) {
            // A tabType that matches no TripSection value falls back to REVIEW.
            val tab = TripSection.entries.firstOrNull { it.value == tabType } ?: TripSection.REVIEW
            navigator.toMy(tab)
            finish()
        }
    }

    private fun loadUserProfile() {
        // If the request fails, errorHandler receives the error and user keeps its old value.
        // Before the first success that value is null, so the options menu stays inert.
        lifecycleScope.launch(errorHandler) {
            val user = userLogic.getUser(userId)
            bindUser(user)
            // Without a userBoard the tab titles keep the text from setupWithViewPager, and no
            // tags are set.
            user.userBoard?.let { updateTabCounts(it) }
            if (user.isBlocked) {
                showBlockedState()
            } else {
                showProfileState()
            }
        }
    }

    private fun setupViewPager(userId: String) {
        val tabs = listOf(
            TripSection.REVIEW,
            TripSection.ITINERARY,
        )

        val adapter = TripTabAdapter(this, tabs, userId)
        pagerAdapter = adapter
        binding.viewPager.adapter = adapter

        // The list holds only REVIEW and ITINERARY, so a matching tabType gives index 0 or 1.
        val initialIndex = tabs.indexOfFirst { it.value == tabType }
        binding.viewPager.currentItem = initialIndex

        // Runs after currentItem is set, so the tab strip starts on that same page.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(
            object : SimpleTabSelectedListener() {
                // The tag is the title string resource set in updateTabCounts. Until counts load,
                // tabs have no Int tag and selections are not logged.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    (tab.tag as? Int)?.let { titleStringRes ->
                        logFaEvent(
                            StringResources.UIT_PROFILE_TAB_CLICK,
                            FaParam("tab_name" to getString(titleStringRes)),
                        )
                    }
                }
            },
        )
    }

    private fun bindUser(user: User) {
        // showOptionsMenu reads this stored copy to choose between block and unblock.
        this.user = user

        binding.titleView.text = user.name

        binding.actionView.text = user.name

        Glide.with(this)
            .load(user.photo)
            .placeholder(DrawableResources.PROFILE_PLACEHOLDER)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.profileImage)

        // The level label is shown only for a positive level.
        if (user.mileageLevel > 0) {
            binding.countView.text = getString(StringResources.MILEAGE_LEVEL, user.mileageLevel)
            binding.countView.visibility = View.VISIBLE
        }

        // A null badge URL leaves iconView unchanged.
        user.mileageBadgeUrl?.let { url ->
            Glide.with(this)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.iconView)
        }
    }

    /**
     * Null until loadUserProfile first succeeds.
     */
    private var user: User? = null

    private fun showBlockedState() {
        binding.tabLayout.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
        binding.headerLayout.visibility = View.VISIBLE
    }

    private fun showProfileState() {
        binding.tabLayout.visibility = View.VISIBLE
        binding.viewPager.visibility = View.VISIBLE
        binding.headerLayout.visibility = View.GONE
    }

    /**
     * Addresses tabs by position, 0 for reviews and 1 for itineraries, matching the order in
     * setupViewPager. The tag also stores each title resource for the tab-selected logger.
     */
    private fun updateTabCounts(userActivityCount: UserActivityCount) {
        val tabLayout = binding.tabLayout

        (tabLayout.getTabAt(0))?.let { tab ->
            tab.setTag(StringResources.FILTERED_REVIEW)
            tab.setText(
                pagerAdapter?.run {
                    getString(StringResources.FILTERED_REVIEW).formatTitleWithCount(
                    userActivityCount.reviewsV2,
                ) },
            )
        }

        (tabLayout.getTabAt(1))?.let { tab ->
            tab.setTag(StringResources.MYPROFILE_01)
            tab.setText(
                pagerAdapter?.run {
                    getString(StringResources.MYPROFILE_01).formatTitleWithCount(
                    userActivityCount.itineraries,
                ) },
            )
        }
    }

    private fun showOptionsMenu() {
        // Before the profile has loaded, tapping does nothing.
        val currentUser = user ?: return

        // Only one option is offered, and it is the opposite of the current isBlocked state.
        val items = if (currentUser.isBlocked) {
            listOf(
                SelectableItem.of(StringResources.UNBLOCK_USER, DrawableResources.ICON_UNBLOCK),
            )
        } else {
            listOf(
                SelectableItem.of(StringResources.BLOCK_USER, DrawableResources.ICON_BLOCK),
            )
        }

        // The chosen item is routed to onOptionSelected.
        SelectableItemDialog.newInstance(null, items)
            .withCallbacks(selectedCallback = ::onOptionSelected)
            .show(supportFragmentManager, null)

        presenter.trackOptionsOpened()
    }

    /**
     * Only the positive button acts. The negative button is given just a label.
     */
    private fun showBlockConfirmDialog() {
        CommonAlertDialog(this)
            .setTitleRes(StringResources.BLOCK_ALERT_03)
            .setMessageRes(StringResources.BLOCK_ALERT_02)
            .setPositiveButtonCallback(StringResources.BLOCK_ALERT_04) {
                blockUser()
                // This event is sent right after the request is launched, not after it succeeds.
                presenter.trackBlockUser(userId)
            }
            .setNegativeButtonCallback(StringResources.TRIPLERATE_06)
            .create()
    }

    private fun blockUser() {
        lifecycleScope.launch(errorHandler) {
            // Reloading afterwards refreshes isBlocked, which switches the layout through
            // showBlockedState and changes the menu option.
            reportLogic.addBlockedUser(userId)
            loadUserProfile()
        }.subscribeWithLoading()
    }

    private fun showUnblockConfirmDialog() {
        CommonAlertDialog(this)
            .setTitleRes(StringResources.BLOCK_ALERT_07)
            .setMessageRes(StringResources.BLOCK_ALERT_05)
            .setPositiveButtonCallback(StringResources.BLOCK_ALERT_08) {
                unblockUser()
                presenter.trackUnblockUser(userId)
            }
            .setNegativeButtonCallback(StringResources.TRIPLERATE_06)
            .create()
    }

    private fun unblockUser() {
        lifecycleScope.launch(errorHandler) {
            // Reloading afterwards refreshes isBlocked, so the tabs and pager come back and the
            // menu offers blocking again.
            reportLogic.removeBlockedUser(userId)
            loadUserProfile()
        }.subscribeWithLoading()
    }

    /**
     * Lazy, so eventLogger is read only when the first event is tracked.
     */
    private val presenter by lazy { ProfileTracker(eventLogger) }

    /**
     * Maps each profile interaction to one fixed event id. Block and unblock events also carry the
     * target user's id as user_id.
     */
    class ProfileTracker(userInteraction: AnalyticsEventSender) : BaseTracker(userInteraction) {

        fun trackOptionsOpened() {
            trackEvent(StringResources.OPTIONS_OPENED_EVENT)
        }

        fun trackReportSelected() {
            trackEvent(StringResources.BLOCK_SELECTED_EVENT)
        }

        fun trackReportConfirmed() {
            trackEvent(StringResources.UNBLOCK_SELECTED_EVENT)
        }

        fun trackBlockUser(userId: String) {
            trackEvent(StringResources.BLOCK_USER_EVENT, FaParam("user_id" to userId))
        }

        fun trackUnblockUser(userId: String) {
            trackEvent(StringResources.UNBLOCK_USER_EVENT, FaParam("user_id" to userId))
        }
    }
}
