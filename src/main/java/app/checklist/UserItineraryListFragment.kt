package app.checklist

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.adapter.PagingBindingAdapter
import app.binding2.ScrollCenterRecyclerBinding
import app.event.GenericEventBus
import app.event.ReplyEventBus
import app.event.LikeEventBus
import app.event3.ReplyEvent
import app.extension2.safelyLaunch
import app.feature.item.ItineraryPreviewItem
import app.logic.LoungeApi
import app.logic.ReferralLogic
import app.logic.UserLogic
import feature.lounge.viewmodel.UserItineraryListViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import share.BaseItem
import javax.inject.Inject

/**
 * Paged list of the itineraries one user wrote (the itinerary tab of a profile). A reply on an
 * itinerary or any key-value event reloads the list from the first page.
 */
class UserItineraryListFragment : InjectableUserItineraryListFragment<ScrollCenterRecyclerBinding>() {

    @Inject
    lateinit var keyValueEventBus: GenericEventBus

    @Inject
    lateinit var likeResourceEventBus: LikeEventBus

    @Inject
    lateinit var loungeLogic: LoungeApi

    @Inject
    lateinit var referralLogic: ReferralLogic

    @Inject
    lateinit var replyResourceEventBus: ReplyEventBus

    @Inject
    lateinit var userLogic: UserLogic

    private val itineraryViewModel: UserItineraryListViewModel by viewModels()

    private val listAdapter = object : PagingBindingAdapter<ItineraryPreviewItem>(BaseItem.diffCallback()) {
        override fun getItemLayout(item: ItineraryPreviewItem): Int = item.layoutRes

        override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ItineraryPreviewItem?, position: Int) {
            // Variable id 49 is the item, as in the itinerary row's binding.
            binding.setVariable(49, item)
        }
    }

    // The user whose itineraries are listed, as written by newInstance.
    private val userId: String by lazy { arguments?.getString("userId").orEmpty() }

    override fun createBinding(): ScrollCenterRecyclerBinding = ScrollCenterRecyclerBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter must be set before the paging flow is collected.
        itineraryViewModel.applyUserFilter(userId)
        binding.recyclerView.adapter = listAdapter

        with(itineraryViewModel) {
            errorEvent.observe(viewLifecycleOwner) { this@UserItineraryListFragment.errorHandler(it) }
            contentLiveData.observe(viewLifecycleOwner) { navigator.toItineraryDetail(it.id) }
        }

        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            itineraryViewModel.pagingDataFlow.collectLatest { listAdapter.submitData(it) }
        }
        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            replyResourceEventBus.flow
                .filter { it is ReplyEvent.ItineraryReply }
                .collect { listAdapter.refresh() }
        }
        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            keyValueEventBus.flow.collect { listAdapter.refresh() }
        }
        // The regions go into the data filter, so the list reloads once they arrive.
        itineraryViewModel.loadRegionFilterData(userId) { listAdapter.refresh() }
    }

    companion object {
        fun newInstance(userId: String): UserItineraryListFragment {
            return UserItineraryListFragment().apply {
                arguments = Bundle().apply { putString("userId", userId) }
            }
        }
    }
}
