package bottomsheet

/** Represents the side effects of interacting with a [BottomSheetBehavior] by dragging it up or down. */
enum class BottomSheetDragResult {
    /**
     * Sent when a drag settles in half or fully expanded from collapsed.
     */
    OPENED,
    CLOSED,
}
