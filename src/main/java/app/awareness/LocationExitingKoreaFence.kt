/*
 * Resolves the LOCATION_EXITING_KOREA fence by its current state. A current state of 2 rechecks
 * the location-listening conditions, stores the current time in userPref.timeLeftKorea and returns
 * true. Any other current state enqueues the periodic location worker and returns false, logging
 * analytics only when either state is 2.
 */
package app.awareness

import android.content.Context
import app.logic.AwarenessLogic
import com.telretec.triple.pref.UserPref
import com.telretec.triple.worker.PeriodicalLocationListeningWorker

/**
 * 한국안에 있다가 이탈함
 */
class LocationExitingKoreaFence(private val context: Context, private val awarenessLogic: AwarenessLogic, private val userPref: UserPref) :
    AwarenessFenceResolver {

    override suspend fun resolve(fenceKey: String, previousState: Int, currentState: Int): Boolean {

        if (fenceKey != "LOCATION_EXITING_KOREA") {
            return false
        }

        val inKorea = currentState != 2

        return if (inKorea) {
            enteringKorea(fenceKey, previousState, currentState)
        } else {
            exitingKorea(fenceKey, previousState, currentState)
        }
    }

    /**
     * 한국땅을 계속 누비는 중
     */
    private fun enteringKorea(fenceKey: String, previousState: Int, currentState: Int): Boolean {

        PeriodicalLocationListeningWorker.enqueue(context)

        // Here the current state is never 2, so only the previous state can match. For example, 2
        // then 0 is logged, but 1 then 1 is not.
        if (previousState == 2 || currentState == 2) {
            FenceAnalytics.logFenceState(context, "LOCATION_EXITING_KOREA", fenceKey, previousState, currentState)
        }

        return false
    }

    /**
     * 한국안에 있다가 이탈함
     */
    private suspend fun exitingKorea(fenceKey: String, previousState: Int, currentState: Int): Boolean {

        awarenessLogic.checkConditionForLocationListening()
        userPref.timeLeftKorea.set(System.currentTimeMillis())
        return true
    }
}
