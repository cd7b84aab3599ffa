/*
 * Lists a trip's members. The required trip id comes from the intent, the members are fetched once
 * in onViewReady, and they are submitted to a diffing adapter whose rows each bind a User and one
 * shared selection handler.
 */
package com.telretec.triple.view

import android.content.Intent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import analytics.AnalyticsHost
import app.adapter.DiffBindingAdapter
import app.binding2.ToolbarListBinding3
import app.extras.ExtrasReader
import app.extras.FinishClickListener
import app.listener.UserSelectionHandler
import app.logic.DestinationLogic
import app.logic.ReferralLogic
import app.logic.RegionLogic
import app.logic.TripLogic
import app.logic.UserLogic
import com.telretec.triple.R
import com.telretec.triple.api.model.response.User
import javax.inject.Inject
import kotlinx.coroutines.launch
import logic.TripPlanLogic

/**
 * Members of a trip (Navigator.openTripMembers, "/trips/:tripId/members").
 *
 * Intent extra "tripId": the trip whose members are listed.
 */
class TripMemberListActivity : InjectingTripMemberListBase<ToolbarListBinding3>(), AnalyticsHost {

    @Inject
    lateinit var destinationLogic: DestinationLogic

    @Inject
    lateinit var referralLogic: ReferralLogic

    @Inject
    lateinit var regionLogic: RegionLogic

    @Inject
    lateinit var tripLogic: TripLogic

    @Inject
    lateinit var tripPlanLogic: TripPlanLogic

    @Inject
    lateinit var userLogic: UserLogic

    /**
     * Assigned only in readIntentExtras; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tripId: String

    /** The rows' handler: a tap on a member opens their profile (one's own opens My). */
    private val userHandler by lazy { UserSelectionHandler(this, analytics, userLogic, navigator) }

    private val memberAdapter = object : DiffBindingAdapter<User>(object : DiffUtil.ItemCallback<User>() {
        // Rows are matched by uid, and contents are compared with equals, so a member whose other
        // fields changed is rebound in place rather than removed and added again.
        override fun areItemsTheSame(oldItem: User, newItem: User) = oldItem.uid == newItem.uid
        override fun areContentsTheSame(oldItem: User, newItem: User) = oldItem == newItem
    }) {
        override fun getItemLayout(item: User): Int = R.layout.item_trip_member_list

        override fun bindItem(binding: ViewDataBinding, viewType: Int, item: User, position: Int) {
            // data binding variable ids of item_trip_member_list: user, userHandler
            binding.setVariable(58, item)
            binding.setVariable(31, userHandler)
        }
    }

    override val token: String? get() = ViewConstants.defaultKey

    override val code: Int get() = R.string.screen_default

    override fun readIntentExtras(intent: Intent) {
        tripId = ExtrasReader.getRequiredStringExtra(intent, "tripId")
    }

    override fun createViewBinding(): ToolbarListBinding3 {
        return ToolbarListBinding3.inflate(layoutInflater)
    }

    override fun onPreViewSetup() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        binding.recyclerView.adapter = memberAdapter
    }

    override fun onViewReady() {
        lifecycleScope.launch(errorHandler) {
            // Fetched once per onViewReady; on failure the error goes to errorHandler and no list
            // is submitted.
            memberAdapter.submitList(tripPlanLogic.fetchTripMembers(tripId))
        }
    }
}
