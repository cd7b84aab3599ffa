package app.dialog

import androidx.annotation.StringRes
import java.io.Serializable

/**
 * The selection button of a SelectableItemDialog: with Default there is none (a tap picks the item
 * and closes), with TextResource the button shows [textResId] until items are selected.
 */
sealed class SelectionButtonText(@StringRes val textResId: Int) : Serializable {

    data object Default : SelectionButtonText(0)

    class TextResource(@StringRes resId: Int) : SelectionButtonText(resId)
}
