package bottomsheet

import android.view.View

/** Represents events describing interactions with a [BottomSheetBehavior]. */
sealed class BottomSheetEvent {

    data class OnSlide(val bottomSheet: View, val slideOffset: Float) : BottomSheetEvent()

    /**
     * newState is one of the BottomSheetBehavior state constants.
     */
    data class OnStateChanged(val bottomSheet: View, val newState: Int) : BottomSheetEvent()
}
