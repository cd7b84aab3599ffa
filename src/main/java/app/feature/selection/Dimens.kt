/*
 * Holds fixed pixel sizes, each converted once from a dp value through dpToPxInt when the object
 * is first used.
 */
package app.feature.selection

import app.extension.dpToPxInt

object Dimens {

    val dimen0 = 0.dpToPxInt()

    val dimen150 = 150.dpToPxInt()
    val dimen159 = 159.dpToPxInt()

    val dimen217 = 217.dpToPxInt()
    val dimen175 = 175.dpToPxInt()
    val dimen233 = 233.dpToPxInt()

    val dimen130 = 130.dpToPxInt()
    val dimen139 = 139.dpToPxInt()
    val dimen155 = 155.dpToPxInt()
}
