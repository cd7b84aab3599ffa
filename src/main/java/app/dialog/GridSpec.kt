/*
 * Grid layout choice: Default, or Custom with a span count and pixel spacing that defaults to 12dp
 * and 15dp.
 */
package app.dialog

import app.extension.dpToPxInt
import java.io.Serializable

sealed class GridSpec : Serializable {

    class Custom(
        val spanCount: Int,
        val verticalSpacing: Int = 12.dpToPxInt(),
        val horizontalSpacing: Int = 15.dpToPxInt()
    ) : GridSpec()

    object Default : GridSpec()
}
