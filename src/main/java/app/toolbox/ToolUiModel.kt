/*
 * Base for toolbox list items, taking its id from the tool type and holding expansion, selection
 * and a description that subclasses write through mutableText and that is exposed read-only as
 * text.
 */
package app.toolbox

import androidx.annotation.LayoutRes
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telretec.triple.api.model.ToolType
import com.telretec.triple.api.model.response.Tool
import share.BaseItem

abstract class ToolUiModel(
    tool: Tool
) : BaseItem(
    tool.type?.id ?: ""
) {
    /**
     * Starts from the tool's expanded flag; toggleExpanded flips it in place.
     */
    val expanded = ObservableBoolean(tool.expanded)

    val type: ToolType? = tool.type

    protected val mutableText = MutableLiveData<CharSequence>()

    val text: LiveData<CharSequence>
        get() = mutableText

    val selected = ObservableBoolean()

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun refresh()

    fun toggleExpanded() {
        expanded.set(!expanded.get())
    }

    fun isExpanded(): Boolean {
        return expanded.get()
    }
}
