/*
 * Routes each recommendation action to its own handler method. The interface has one method per
 * action subclass, and the nested dispatcher picks the method by the action's runtime type.
 * Callers therefore pass a handler and an action to dispatch rather than branching on the type
 * themselves.
 */
package app.plan.selfpackage

/**
 * 추천 항목 액션 핸들러 인터페이스
 */
interface RecommendationActionHandler {
    fun onRecommendationClicked(action: RecommendationAction.RecommendationClick)
    fun onRecommendationToggled(action: RecommendationAction.RecommendationToggle)
    fun onTripItem(action: RecommendationAction.TripItemClick)
    fun onTripItemImpression(action: RecommendationAction.TripItemImpression)
    fun onScrapItemClicked(action: RecommendationAction.ScrapItemClick)
    fun onScrapItemImpression(action: RecommendationAction.ScrapItemImpression)
    fun onRecommendationItem(action: RecommendationAction.RecommendationItemClick)

    object RecommendationActionDispatcher {
        fun dispatch(handler: RecommendationActionHandler, action: RecommendationAction) {
            // There is one branch per subclass, so a new action type needs both a handler method
            // and a branch here before it is delivered.
            when (action) {
                is RecommendationAction.RecommendationClick -> handler.onRecommendationClicked(action)
                is RecommendationAction.RecommendationToggle -> handler.onRecommendationToggled(action)
                is RecommendationAction.TripItemClick -> handler.onTripItem(action)
                is RecommendationAction.TripItemImpression -> handler.onTripItemImpression(action)
                is RecommendationAction.ScrapItemClick -> handler.onScrapItemClicked(action)
                is RecommendationAction.ScrapItemImpression -> handler.onScrapItemImpression(action)
                is RecommendationAction.RecommendationItemClick -> handler.onRecommendationItem(action)
            }
        }
    }
}
