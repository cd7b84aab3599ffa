/*
 * Holds one checklist item's texts and link menus as LiveData for a dialog view, and exposes
 * navigation and action events. bindItem copies the item's fields into the LiveData and keeps the
 * item so postItemEvent can later wrap it in an ErrorResult. bindItem must run before
 * postItemEvent, because the lateinit item is otherwise unset and reading it throws.
 */
package app.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.checklist.viewmodel.ErrorResult
import checklist.ChecklistRow.ChecklistItemRow
import com.telretec.triple.api.model.response.ChecklistItemMenu

class ChecklistViewModel : ViewModel() {

    private val title: MutableLiveData<String> = MutableLiveData()
    private val description: MutableLiveData<String> = MutableLiveData()
    private val subTitle: MutableLiveData<String> = MutableLiveData()
    private val menus: MutableLiveData<List<ChecklistItemMenu>> = MutableLiveData()
    private val navigateEvent: MutableLiveData<ErrorResult<ChecklistItemRow>> = MutableLiveData()
    private val actionEvent: MutableLiveData<String> = MutableLiveData()
    private lateinit var item: ChecklistItemRow

    private fun isMenuListNotEmpty(menus: List<ChecklistItemMenu>?): Boolean {
        return menus?.isNotEmpty() ?: false
    }

    private fun isTextNotEmpty(text: String?): Boolean {
        return text?.isNotEmpty() ?: false
    }

    /**
     * Each call returns a new mapped LiveData; a null or empty link list maps to false.
     */
    fun getHasMenus(): LiveData<Boolean> {
        return menus.map { isMenuListNotEmpty(it) }
    }

    /**
     * Whatever name is passed is emitted as is, so observers decide what each action means.
     */
    fun postAction(actionName: String) {
        actionEvent.setValue(actionName)
    }

    fun bindItem(item: ChecklistItemRow) {
        this.item = item
        title.setValue(item.name)
        description.setValue(item.detailDescription)
        subTitle.setValue(item.memo)
        menus.setValue(item.links)
    }

    fun postItemEvent() {
        navigateEvent.setValue(ErrorResult(item))
    }

    fun getNavigateEvent(): LiveData<ErrorResult<ChecklistItemRow>> {
        return navigateEvent
    }

    fun getActionEvent(): LiveData<String> {
        return actionEvent
    }

    fun getDescription(): LiveData<String> {
        return description
    }

    fun getMenus(): LiveData<List<ChecklistItemMenu>> {
        return menus
    }

    /**
     * A null or empty description maps to false, so the view can hide the description when there
     * is no text.
     */
    fun getHasDescription(): LiveData<Boolean> {
        return description.map { isTextNotEmpty(it) }
    }
}
