package app.dialog

/**
 * One callback per outcome: a trip selected, the selection cleared, or the choice completed.
 */
interface TripSelectionActionListener {

    fun onSelection()
    fun onSelectionClear()
    fun onComplete()
}
