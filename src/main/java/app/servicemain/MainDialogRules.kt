/*
 * Builds an ordered list of dialog conditions from injected logic objects and shows at most two
 * that match, in list order. applyRules checks each condition's isMatched one after another
 * through a cold flow. Matches are paired with the indices 0 and 1 and passed to a collector that
 * shows each dialog. A matched condition marked blocking cancels the current coroutine context, so
 * later conditions are not shown. A NOT_LOGGED_IN state yields no conditions at all.
 */
package app.servicemain

import app.checklist.LoginState
import app.featuretoggle.FeatureToggleGateway
import app.helper.Navigator
import app.location.InduceLocationPermissionUseCase
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import app.logic.ErrorMessageResolver
import app.logic.InventoryLogic
import app.logic.RewardProgramDialog
import app.logic.TooltipLogic
import app.logic.TripLogic
import logic.TripPlanLogic
import app.logic.UserLogic
import com.telretec.triple.pref.TooltipPref
import deeplink.DeepLinkLogic
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.zip
import permission.PermitLauncher

/**
 * [MainDialogCondition] 일괄 생성 및 실행
 */
class MainDialogRules(
    private val tripPlanLogic: TripPlanLogic,
    private val analytics: AnalyticsTracker,
    private val tooltipLogic: TooltipLogic,
    private val userLogic: UserLogic,
    private val inviteLogic: RewardProgramDialog,
    private val inventoryLogic: InventoryLogic,
    private val tripLogic: TripLogic,
    private val deepLinkLogic: DeepLinkLogic,
    private val errorMessages: ErrorMessageResolver,
    private val tripleConfig: ConfigValues,
    private val featureDecisions: FeatureToggleGateway,
    private val navigator: Navigator,
    private val permitLauncher: PermitLauncher,
    private val tooltipPref: TooltipPref,
    private val induceLocationPermissionUseCase: InduceLocationPermissionUseCase,
    private val remoteConfigFetched: StateFlow<Boolean>,
    private val fragment: ServiceMainFragment,
    private val shouldCheckAppUpdatable: Boolean,
    private val authenticationResult: LoginState,
) {
    /**
     * ## 조건에 따른 다이얼로그 표시 및 블로킹을 관리합니다
     * (참고) 순차적인 실행을 보장하기 위해 Flow를 이용함
     *
     * 1. 고정된 개수만큼만 순차 실행 함
     * 2. 조건에 따라 블로킹되어야 하는 작업에는 isBlocking이 true가 되어야 함
     * */
    suspend fun applyRules() {
        // The flow body runs sequentially, so each isMatched call, which may suspend, finishes
        // before the next condition is checked; unmatched conditions emit null.
        val conditionFlow = flow {
            for (condition in createConditions()) {
                // zip stops after indices 0 and 1, so if the first, third and fourth conditions
                // match, only the first and third are shown.
                emit(condition.apply())
            }
        }
        // 조건을 만족한 다이얼로그 중 최대 2개까지만 표시
        (0 until 2).asFlow()
            .zip(conditionFlow.filterNotNull()) { index, condition -> index to condition }
            .collect(ApplyRulesCollector)
    }

    /**
     * The index from zip is ignored and only caps the count; as an object, the collector keeps no
     * state.
     */
    private object ApplyRulesCollector : FlowCollector<Pair<Int, MainDialogCondition>> {
        override suspend fun emit(value: Pair<Int, MainDialogCondition>) {
            handleApplied(value.second)
        }

        private suspend fun handleApplied(condition: MainDialogCondition) {
            // cancel() does not suspend, so show() still runs for the blocking condition itself;
            // the cancellation then stops further conditions from being shown.
            if (condition.isBlocking()) coroutineContext.cancel()
            condition.show()
        }
    }

    /**
     * True only when the update is not forced and shouldCheckAppUpdatable is false; e.g.
     * isUpdateForced=false with shouldCheckAppUpdatable=true gives false.
     */
    fun isAppUpdateCheckNeeded() = !tripleConfig.isUpdateForced && !shouldCheckAppUpdatable

    private fun createConditions(): List<MainDialogCondition> {
        // An empty list makes applyRules show nothing for a logged-out user.
        if (authenticationResult == LoginState.NOT_LOGGED_IN) return emptyList()
        // List order is priority: only the first two matches are shown and a blocking match stops
        // the rest, so reordering changes which dialogs can appear.
        return listOf(
            UnsupportedVersionCondition(
                tripleConfig.isUpdateForced,
                fragment,
                navigator
            ),
            AppUpdateDialogCondition(
                shouldCheckAppUpdatable,
                fragment,
                tripleConfig,
                remoteConfigFetched,
                navigator,
            ),
            TripInvitationDialog(
                fragment,
                tripLogic,
                tripPlanLogic,
                deepLinkLogic,
                errorMessages,
                navigator,
                analytics,
                fragment.errorHandler,
            ),
            FriendInvitationCondition(
                fragment,
                inviteLogic,
                userLogic,
                deepLinkLogic,
                navigator,
                analytics,
                errorMessages,
            ),
            DeferredDeepLink(
                fragment,
                deepLinkLogic,
                navigator
            ),
            NewUserInventoryCondition(
                authenticationResult,
                fragment,
                inventoryLogic,
            ),
            PermissionGate(
                fragment,
                permitLauncher,
                induceLocationPermissionUseCase,
            ),
            InventoryPopupCondition(
                fragment,
                inventoryLogic,
                featureDecisions
            ),
            LoginTooltipCondition(
                authenticationResult,
                fragment,
                tooltipLogic,
                navigator,
            ),
            RecommendAppUpdateCondition(
                fragment,
                tripleConfig,
                remoteConfigFetched,
                analytics,
                tooltipPref,
                navigator,
            ),
        )
    }
}
