/*
 * Receives one callback per finished plan drag, with its start and end positions.
 */
package talvevex

interface PlanMoveListener {
    fun onPlanMoved(originPosition: Int, targetPosition: Int)
}
