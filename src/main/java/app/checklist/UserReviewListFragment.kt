package app.checklist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding2.PanelListBinding
import app.event.ConnectivityMonitor
import app.event.GenericEventBus
import app.event.ReplyEventBus
import app.event.LikeEventBus
import app.event3.ReplyEvent
import app.extension2.safelyLaunch
import app.logic.AppLogic
import app.logic.UserLogic
import feature.lounge.viewmodel.UserReviewsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import lounge.MediaListAdapter
import javax.inject.Inject

/**
 * Paged list of the reviews one user wrote (the review tab of a profile). A reply on a review or
 * any key-value event reloads the list from the first page.
 */
class UserReviewListFragment : InjectableUserReviewListFragment<PanelListBinding>() {

    @Inject
    lateinit var appLogic: AppLogic

    @Inject
    lateinit var connectivity: ConnectivityMonitor

    @Inject
    lateinit var keyValueEventBus: GenericEventBus

    @Inject
    lateinit var likeResourceEventBus: LikeEventBus

    @Inject
    lateinit var replyResourceEventBus: ReplyEventBus

    @Inject
    lateinit var userLogic: UserLogic

    private val reviewViewModel: UserReviewsViewModel by viewModels()

    private val listAdapter by lazy { MediaListAdapter(reviewViewModel) }

    // The user whose reviews are listed, as written by newInstance.
    private val userId: String by lazy { arguments?.getString("userId").orEmpty() }

    override fun createBinding(): PanelListBinding = PanelListBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter must be set before the paging flow is collected.
        reviewViewModel.setUserFilter(userId)
        binding.list.adapter = listAdapter

        with(reviewViewModel) {
            errorEvent.observe(viewLifecycleOwner) { this@UserReviewListFragment.errorHandler(it) }
            onReviewClick.observe(viewLifecycleOwner) { navigator.toReviewDetail(it.id, it.regionId) }
        }

        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            reviewViewModel.pagingDataFlow.collectLatest { listAdapter.submitData(it) }
        }
        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            replyResourceEventBus.flow
                .filter { it is ReplyEvent.ReviewReply }
                .collect { listAdapter.refresh() }
        }
        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            keyValueEventBus.flow.collect { listAdapter.refresh() }
        }
        // The regions go into the data filter, so the list reloads once they arrive.
        reviewViewModel.loadRegionFilterData(userId) { listAdapter.refresh() }
    }

    companion object {
        fun newInstance(userId: String): UserReviewListFragment {
            return UserReviewListFragment().apply {
                arguments = Bundle().apply { putString("userId", userId) }
            }
        }
    }
}
