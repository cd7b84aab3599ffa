/*
 * Turns a BottomSheetBehavior's state callbacks into a flow that reports only drags moving the
 * sheet between collapsed and an open state. The callback keeps a drag flag and the last settled
 * state, and compares them each time the sheet settles. awaitClose removes the callback when
 * collection stops.
 */
package bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Collects a [BottomSheetDragResult] as a result drag interactions with a [BottomSheetBehavior]. */
fun BottomSheetBehavior<*>.bottomSheetDragEvents(): Flow<BottomSheetDragResult> = callbackFlow {
    val bottomSheetCallback = object : BottomSheetCallback() {

        // Stays true from STATE_DRAGGING until the next collapsed, half-expanded or expanded
        // state. Other states, such as settling, leave it unchanged.
        private var dragging = false
        // Null until the first settled state, so the first settle after collection begins never
        // emits.
        private var previousState: Int? = null

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                STATE_DRAGGING -> dragging = true
                STATE_HALF_EXPANDED, STATE_EXPANDED, STATE_COLLAPSED -> {
                    if (dragging) {
                        // Example: COLLAPSED, then a drag, then EXPANDED gives OPENED. EXPANDED to
                        // HALF_EXPANDED goes from open to open and sends nothing.
                        val opened = previousState.isHidden() && newState.isOpen()
                        val closed = previousState.isOpen() && newState.isHidden()
                        when {
                            opened -> trySend(BottomSheetDragResult.OPENED)
                            closed -> trySend(BottomSheetDragResult.CLOSED)
                        }
                    }
                    dragging = false
                    previousState = newState
                }
            }
        }
    }
    addBottomSheetCallback(bottomSheetCallback)

    awaitClose { removeBottomSheetCallback(bottomSheetCallback) }
}

private fun Int?.isOpen() = this == STATE_HALF_EXPANDED || this == STATE_EXPANDED
private fun Int?.isHidden() = this == STATE_COLLAPSED
