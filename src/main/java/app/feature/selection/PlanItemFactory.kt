/*
 * Turns plan data into list row models, holding Resources, ScrapLogic and UserPref so callers pass
 * only per-row data. createPlanItem picks a PlanItem subclass from plan.type, and createPlanItems
 * applies it to each plan in order. The other methods build header, summary and recommendation
 * models.
 */
package app.feature.selection

import android.content.res.Resources
import app.logic.ScrapLogic
import com.telretec.triple.api.model.response.Plan
import com.telretec.triple.api.model.response.PlanType
import com.telretec.triple.api.model.response.selfpackage.RecommendationData
import com.telretec.triple.pref.UserPref
import kotlinx.coroutines.CoroutineScope
import java.util.Date

class PlanItemFactory(
    private val res: Resources,
    private val scrapLogic: ScrapLogic,
    private val userPref: UserPref,
) {
    fun createHeaderItem(startDate: Date?, day: Int, hasPlanList: Boolean, hasActualPlans: Boolean): ButtonsItem =
        ButtonsItem(res, startDate, day, hasPlanList, hasActualPlans)

    fun createSummaryItem(startDate: Date?, day: Int): PlanTitleUiModel =
        PlanTitleUiModel(res, startDate, day)

    /**
     * Any type not listed here becomes an UnknownPlanItem, so no plan is dropped.
     */
    fun createPlanItem(startDate: Date?, plan: Plan): PlanItem =
        when (plan.type) {
            PlanType.POI -> PoiItem(res, startDate, plan)
            PlanType.MY_HOTEL -> MyHotelItem(res, startDate, plan)
            PlanType.MEMO -> MemoItem(res, startDate, plan)
            PlanType.CUSTOM_POI -> MyPlaceItem(res, startDate, plan)
            PlanType.FLIGHT -> FlightItem(res, startDate, plan)
            PlanType.TNA_PRODUCT -> PlanTnaItem(res, startDate, plan)
            else -> UnknownPlanItem(res, startDate, plan)
        }

    /**
     * One item per plan in input order, all sharing the same startDate; an empty list gives an
     * empty list.
     */
    fun createPlanItems(startDate: Date?, plans: List<Plan>): List<PlanItem> =
        plans.map { plan -> createPlanItem(startDate, plan) }

    fun createRecommendationLoader(
        tripId: String,
        startDate: Date?,
        day: Int,
        recommendationKey: String,
        recommendationData: RecommendationData,
        handler: RecommendationListener,
        coroutineScope: CoroutineScope,
    ): PlanSelfPackageUiModel =
        PlanSelfPackageUiModel(
            tripId = tripId,
            startDate = startDate,
            day = day,
            recommendationKey = recommendationKey,
            recommendationData = recommendationData,
            handler = handler,
            scrapLogic = scrapLogic,
            userPref = userPref,
            coroutineScope = coroutineScope,
        )
}
