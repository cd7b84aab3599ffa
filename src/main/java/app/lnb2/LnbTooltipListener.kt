/*
 * Callbacks from TooltipPresenter to its view, to advance a step or close.
 */
package app.lnb2

interface LnbTooltipListener {

    fun close()

    fun showStep(
        nextPosition: Int,
        titleStr: String,
        descriptionStr: String
    )
}
