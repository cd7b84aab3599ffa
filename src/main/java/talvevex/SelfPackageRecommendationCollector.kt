/*
 * Turns each emitted recommendation into a view-model update: usable data refreshes the
 * recommendation popup, and anything else clears the selection.
 */
package talvevex

import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.selfpackage.RecommendationData
import com.telretec.triple.api.model.response.selfpackage.SelfPackageRecommendation
import kotlinx.coroutines.flow.FlowCollector

internal class SelfPackageRecommendationCollector(private val viewModel: TalveVexViewModel, private val key: String) : FlowCollector<SelfPackageRecommendation> {
    override suspend fun emit(value: SelfPackageRecommendation) {
        val data: RecommendationData? = value.data
        // A null or empty data object goes straight to clearSelection.
        if (data != null && !data.isEmpty()) {
            val day: Int = data.day
            val trip: Trip? = viewModel.getCurrentTripState().value
            // Both the collector's own key and the response's key are passed on.
            viewModel.updateRecommendationPopup(key, trip, day, value.key, data)
            return
        }
        viewModel.clearSelection()
    }
}
