/*
 * Forwards every slide and state callback of a BottomSheetBehavior, unfiltered, as
 * BottomSheetEvent values in a flow.
 */
package bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Collects [BottomSheetEvent]s for all interactions with a [BottomSheetBehavior]. */
fun BottomSheetBehavior<*>.bottomSheetEvent(): Flow<BottomSheetEvent> = callbackFlow {
    val bottomSheetCallback = object : BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // trySend does not suspend, so it can be called from this plain callback.
            trySend(BottomSheetEvent.OnSlide(bottomSheet, slideOffset))
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            trySend(BottomSheetEvent.OnStateChanged(bottomSheet, newState))
        }
    }
    addBottomSheetCallback(bottomSheetCallback)

    // The callback stays registered only while the flow is collected. Cancelling the collector
    // removes it here.
    awaitClose { removeBottomSheetCallback(bottomSheetCallback) }
}
