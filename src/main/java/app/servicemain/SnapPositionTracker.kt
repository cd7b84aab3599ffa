package app.servicemain

/**
 * Remembers the adapter position the trip player last snapped to. A null update (no centred
 * view) keeps the previous position.
 */
class SnapPositionTracker {

    var position: Int = 0
        private set

    fun update(snapPosition: Int?) {
        if (snapPosition != null) {
            position = snapPosition
        }
    }
}
