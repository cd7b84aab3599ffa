package app.feature.selection

import app.extension.dpToPxInt

/**
 * Each value is converted once, when Dimens is first accessed.
 */
object Dimens {

    val dimen0 = dpToPxInt(0)

    val dimen150 = dpToPxInt(150)
    val dimen159 = dpToPxInt(159)

    val dimen217 = dpToPxInt(217)
    val dimen175 = dpToPxInt(175)
    val dimen233 = dpToPxInt(233)

    val dimen130 = dpToPxInt(130)
    val dimen139 = dpToPxInt(139)
    val dimen155 = dpToPxInt(155)
}
