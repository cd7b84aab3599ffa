package app.option

import androidx.databinding.ObservableBoolean
import java.io.Serializable

/**
 * A named option of a selection dialog and whether it is selected. Serializable so dialogs can keep
 * their option lists in arguments.
 */
class SelectionOption(
    val name: String,
    val selected: ObservableBoolean = ObservableBoolean(false)
) : Serializable
