/*
 * Keeps one trip's checklist as a flat list of rows and publishes it to the UI through LiveData
 * and observable flags. loadTripById fetches the trip, then loads recommendations and the
 * checklist at the same time. Most edits call ChecklistLogic first, then change checklistModels in
 * place and call notifyChecklistChanged, which publishes a filtered copy. Check toggles are the
 * exception: they change the row first and undo the change if the request fails. The list is
 * ordered: each category row comes before its item rows and one add-item row, and a single
 * add-category row ends the list. Inserting, collapsing, deleting and finding a row's category all
 * rely on that order, and any call that uses tripId needs a trip load to have finished.
 */
package app.checklist.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import checklist.ChecklistRow
import com.telretec.triple.api.model.response.Checklist
import com.telretec.triple.api.model.response.ChecklistCategory
import com.telretec.triple.api.model.response.ChecklistItem
import com.telretec.triple.api.model.response.ChecklistItemMemo
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.api.model.response.Trip
import app.logic.ChecklistLogic
import app.logic.TripLogic
import app.logic.UserLogic
import app.error5.BaseException
import app.trip.model2.Attachment
import base.BaseViewModel
import network.error.HttpErrorChecker
import app.logging.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChecklistViewModel(
    private val checklistLogic: ChecklistLogic,
    private val tripLogic: TripLogic,
    private val userLogic: UserLogic
) : BaseViewModel() {

    /**
     * Set from the id of the loaded trip, not from the argument passed in. Any method that reads
     * it before loadTrip gets that far throws UninitializedPropertyAccessException.
     */
    private lateinit var tripId: String
    private val tripLiveData = MutableLiveData<Trip>()
    private val checklistLiveData = MutableLiveData<List<ChecklistRow>>()
    private val recommendationLiveData = MutableLiveData<List<ChecklistRow.ChecklistItemRow>>()
    private val meLiveData = MutableLiveData<Me>()
    private val errorLiveData = MutableLiveData<Throwable>()
    /**
     * Holds every row, including collapsed ones, in display order. Observers get filtered copies
     * of these rows and never the rows themselves.
     */
    val checklistModels = ArrayList<ChecklistRow>()
    private val recommendationModels = ArrayList<ChecklistRow.ChecklistItemRow>()
    /**
     * Starts false and is set to true only after both the recommendations and the checklist have
     * been applied.
     */
    val loadingState = ObservableBoolean(false)
    private val allChecked = ObservableBoolean()
    private val hasRecommendation = ObservableBoolean()

    val tripLiveDataView: LiveData<Trip> = tripLiveData
    val checklistLiveDataView: LiveData<List<ChecklistRow>> = checklistLiveData
    val recommendationLiveDataView: LiveData<List<ChecklistRow.ChecklistItemRow>> =
        recommendationLiveData
    val meLiveDataView: LiveData<Me> = meLiveData
    val errorLiveDataView: LiveData<Throwable> = errorLiveData

    val allCheckedState: ObservableBoolean
        get() = allChecked

    val recommendationState: ObservableBoolean
        get() = hasRecommendation

    private fun loadMe() {
        // Runs separately from loadTrip, so the user may arrive before or after the trip.
        viewModelScope.launch(launchContext) { meLiveData.value = userLogic.me() }
    }

    private fun loadTrip(tripId: String) {
        // A missing trip (404) is reported through errorLiveData instead of the common error handler
        viewModelScope.launch(CoroutineExceptionHandler { _, tr ->
            when (HttpErrorChecker.isHttpStatus(tr, 404)) {
                true -> errorLiveData.value = tr
                else -> errorHandler(tr)
            }
        }) {
            setLoading(true)
            val trip = tripLogic.getTrip(tripId)
            // Uses the id the server returned for the trip, so later calls send that id.
            this@ChecklistViewModel.tripId = trip.id

            tripLiveData.value = trip

            // Both requests are started before either one is awaited, so they run at the same
            // time. Awaiting the recommendations first does not make the checklist request wait.
            val recommendationDef = async { checklistLogic.fetchItems(trip.id) }
            val checklistDef = async { checklistLogic.getChecklist(trip.id) }
            val recommendations = recommendationDef.await()
            val checklist = checklistDef.await()

            setLoading(false)

            setRecommendations(recommendations)
            setChecklist(checklist)

            loadingState.set(true)
        }
    }

    private fun refreshRecommendations() {
        hasRecommendation.set(recommendationModels.isNotEmpty())
        // Publishes a copy of each row rather than the rows held in recommendationModels.
        recommendationLiveData.value = recommendationModels.map { it.copy() }
    }

    private fun removeItemFromChecklist(item: ChecklistRow.ChecklistItemRow) {
        // Finds the row by key rather than by identity, so a copied row from the UI still finds
        // its stored row.
        val index = checklistModels.indexOfFirst { it.key == item.key }

        when {
            index < 0 -> return
            else -> {
                checklistModels.removeAt(index)
                notifyChecklistChanged()
            }
        }
    }

    private fun removeRecommendation(item: ChecklistRow.ChecklistItemRow) {
        // Uses equality; if nothing matches, the list is left as it was and is published again.
        recommendationModels.remove(item)
        refreshRecommendations()
    }

    fun setChecklist(checklist: Checklist) {
        // Replaces everything, so collapse, editing and checked state on the old rows is lost.
        checklistModels.clear()
        checklistModels.addAll(buildChecklistModels(checklist))
        notifyChecklistChanged()
    }

    private fun setRecommendations(recommendation: List<ChecklistItem>) {
        hasRecommendation.set(recommendation.isNotEmpty())

        recommendationModels.clear()
        recommendationModels.addAll(recommendation.map { ChecklistRow.ChecklistItemRow(it) })
        refreshRecommendations()
    }

    /**
     * The position must point at an item row, otherwise the cast throws.
     */
    private fun setItemChecked(position: Int, isChecked: Boolean) {
        (checklistModels[position] as ChecklistRow.ChecklistItemRow).checked = isChecked
        notifyChecklistChanged()
    }

    private fun applyItemMemo(item: ChecklistRow.ChecklistItemRow, itemMemo: ChecklistItemMemo?) {
        // Changes the stored row in place and does not publish; callers must call
        // notifyChecklistChanged. A null memo clears both the text and the photos.
        checklistModels.firstOrNull { it == item }?.let {
            val itemRow = it as ChecklistRow.ChecklistItemRow
            itemRow.memo = itemMemo?.content
            itemRow.photos = itemMemo?.images
        }
    }

    private fun buildChecklistModels(checklist: Checklist?): List<ChecklistRow> {
        val list = mutableListOf<ChecklistRow>()

        // For category A with items a1 and a2, and category B with no items, this builds [A, a1,
        // a2, add-item A, B, add-item B, add-category]. A null checklist gives only
        // [add-category].
        checklist?.categories?.forEach { category ->
            list.add(ChecklistRow.ChecklistCategoryRow(category))
            category.items?.forEach { item -> list.add(ChecklistRow.ChecklistItemRow(item)) }
            // Throws if a category has no id.
            list.add(ChecklistRow.ChecklistAddItem(category.id!!, category))
        }

        // Always comes last; addCategoryModel depends on this.
        list.add(ChecklistRow.ChecklistAddCategory())

        return list
    }

    private fun hasCategory(categoryId: String?): Boolean {
        return checklistModels.any {
            it is ChecklistRow.ChecklistCategoryRow && it.key == categoryId
        }
    }

    // Remove collapsed items from checklist models
    private fun filterVisibleModels(): List<ChecklistRow> {
        // Category rows stay visible while collapsed. Only their item and add-item rows are
        // dropped.
        val result = ArrayList<ChecklistRow>()
        checklistModels.forEach { item ->
            if (!((item is ChecklistRow.ChecklistItemRow && item.isCollapsed
                        ) || (item is ChecklistRow.ChecklistAddItem && item.isCollapsed))
            ) result.add(item)
        }

        // Each row that is published is a copy, so observers never hold the instances in
        // checklistModels.
        return result.map { item ->
            when (item) {
                is ChecklistRow.ChecklistCategoryRow -> item.copy()
                is ChecklistRow.ChecklistItemRow -> item.copy()
                is ChecklistRow.ChecklistAddCategory -> item.copy()
                is ChecklistRow.ChecklistAddItem -> item.copy()
            }
        }
    }

    fun addCategoryModel(category: ChecklistCategory) {
        checklistModels.let {
            // Inserting at size - 1 puts the new rows just before the add-category row. For a list
            // of 5 rows, the category goes to index 4, its add-item row to index 5, and
            // add-category moves to index 6. On an empty list, size - 1 is -1 and this throws.
            it.add(it.size - 1, ChecklistRow.ChecklistCategoryRow(category))
            it.add(
                it.size - 1,
                ChecklistRow.ChecklistAddItem(category.id!!, category)
            )
            notifyChecklistChanged()
        }
    }

    fun addItemToCategory(categoryId: String, item: ChecklistItem) {
        // Takes the first row whose key equals categoryId.
        val index = checklistModels.indexOfFirst { it.key == categoryId }

        when {
            index < 0 -> return
            else -> {
                // Inserts before the first add-item row after the category, so the item is added
                // as the category's last item. If no add-item row is found, nothing is inserted,
                // but the list is still published.
                for (i in (index + 1) until checklistModels.size) {
                    if (checklistModels[i] is ChecklistRow.ChecklistAddItem) {
                        checklistModels.add(i, ChecklistRow.ChecklistItemRow(item))
                        break
                    }
                }
                notifyChecklistChanged()
            }
        }
    }

    fun loadTripById(tripId: String) {
        loadTrip(tripId)
        loadMe()
    }

    /**
     * Call this after every change to checklistModels; the UI only sees changes through it.
     */
    fun notifyChecklistChanged() {
        checklistLiveData.value = filterVisibleModels()
    }

    fun onItemCheckChanged(item: ChecklistRow.ChecklistItemRow, isChecked: Boolean) {
        // Searches upward from the item for the nearest category row.
        val categoryId = this.findCategoryOf(item)?.key
        val itemId = item.key
        val position = checklistModels.indexOf(item)

        when {
            // If categoryId or itemId is null, nothing happens, because the when has no matching
            // branch for that case.
            position < 0 -> return

            categoryId != null && itemId != null -> {
                // Changes the row before the request is sent, so the checkbox responds at once.
                setItemChecked(position, isChecked)
                viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
                    Logger.logError(throwable)
                    // Finds the row again by itemId, because the list may have changed while the
                    // request was running. If the request fails, it sets the row back to the
                    // opposite of isChecked.
                    val current = checklistModels.indexOfFirst {
                        it is ChecklistRow.ChecklistItemRow && it.key == itemId
                    }
                    if (current >= 0) setItemChecked(current, !isChecked)
                    errorHandler(throwable)
                }) {
                    setLoading(true)
                    checklistLogic.setItemChecked(tripId, categoryId, itemId, isChecked)
                    setLoading(false)
                }
            }
        }
    }

    fun reloadTrip(tripId: String) = loadTrip(tripId)

    /**
     * Matched by equality; a category that is not in the list is ignored.
     */
    fun toggleCategoryCollapsed(category: ChecklistRow.ChecklistCategoryRow) {
        val categoryIndex = checklistModels.indexOf(category)

        if (categoryIndex >= 0) {
            var isCollapsed = !checklistModels[categoryIndex].isCollapsed
            checklistModels[categoryIndex].isCollapsed = isCollapsed

            // Applies the category's new state to the rows after it, up to the next category row
            // or the add-category row. These are its item rows and its add-item row.
            for (i in (categoryIndex + 1) until checklistModels.size) {
                val row = checklistModels[i]
                if (row is ChecklistRow.ChecklistCategoryRow || row is ChecklistRow.ChecklistAddCategory) break

                row.isCollapsed = isCollapsed
            }

            notifyChecklistChanged()
        }
    }

    /**
     * Flips allChecked and sets isEditing, not checked, on every row to the new value.
     */
    fun toggleAllChecked() {
        val flag = !allChecked.get()
        allChecked.set(flag)

        checklistModels.forEach { it.isEditing = flag }

        notifyChecklistChanged()
    }

    fun updateCategoryName(category: ChecklistRow.ChecklistCategoryRow, name: String) {
        viewModelScope.launch(workContext) {
            setLoading(true)
            // Throws if the category has no key. The local name changes only after the server call
            // returns.
            checklistLogic.renameCategory(tripId, category.key!!, name)
            setLoading(false)

            // Looks the row up after the request, because the list may have changed while waiting.
            // If the category was removed in the meantime, nothing is changed.
            val index = checklistModels.indexOf(category)
            if (index >= 0) {
                (checklistModels[index] as ChecklistRow.ChecklistCategoryRow).name = name
                notifyChecklistChanged()
            }
        }
    }

    fun updateItemMemo(item: ChecklistRow.ChecklistItemRow, memo: String?, memoAttachments: List<Attachment>?) {
        addJob(viewModelScope.launch(workContext) {
            // If categoryId or itemId is null, nothing is sent and nothing is changed. A null
            // attachment list is sent as an empty list.
            val categoryId = item.categoryId
            val itemId = item.key

            if (categoryId != null && itemId != null) {
                val itemMemo = checklistLogic.updateItemMemo(
                    tripId,
                    categoryId,
                    itemId,
                    memo,
                    memoAttachments ?: listOf()
                )
                applyItemMemo(item, itemMemo)
                notifyChecklistChanged()
            }

        })
    }

    /**
     * Both categoryId and key must be non-null, otherwise the !! throws. The local rename happens
     * only after the server accepts it.
     */
    fun updateItemName(item: ChecklistRow.ChecklistItemRow, name: String) {
        viewModelScope.launch(workContext) {

            setLoading(true)
            checklistLogic.renameItem(
                tripId,
                item.categoryId!!,
                item.key!!,
                name
            )
            setLoading(false)

            val index = checklistModels.indexOf(item)
            if (index >= 0) {
                (checklistModels[index] as ChecklistRow.ChecklistItemRow).name = name
                notifyChecklistChanged()
            }
        }
    }

    fun writeItemMemo(item: ChecklistRow.ChecklistItemRow, memo: String?, memoAttachments: List<Attachment>?) {
        addJob(viewModelScope.launch(workContext) {
            val categoryId = item.categoryId
            val itemId = item.key

            if (categoryId != null && itemId != null) {
                val itemMemo = checklistLogic.writeItemMemo(
                    tripId, categoryId, itemId, memo, memoAttachments ?: listOf())
                applyItemMemo(item, itemMemo)

                notifyChecklistChanged()
            }
        })
    }

    /**
     * Saves the item first, then inserts the item the server returns, not the one passed in. That
     * returned item is also the result.
     */
    suspend fun addCandidateItem(categoryId: String, item: ChecklistItem): ChecklistItem {
        val checklistItem = checklistLogic.saveItem(tripId, categoryId, item)
        addItemToCategory(categoryId, checklistItem)
        return checklistItem
    }

    suspend fun addCategory(name: String, templateId: String?): ChecklistCategory {
        val category = checklistLogic.addCategory(tripId, name, templateId)
        addCategoryModel(category)
        return category
    }

    suspend fun addCustomItem(categoryId: String, name: String): ChecklistItem {
        val checklistItem = checklistLogic.addItem(tripId, categoryId, name)
        addItemToCategory(categoryId, checklistItem)

        return checklistItem
    }

    /**
     * Saves the recommendation first. If the item's category is not in the list yet, this fetches
     * the category and adds it before inserting the item. In both cases the recommendation is
     * removed from its list afterwards.
     */
    suspend fun addRecommendation(item: ChecklistRow.ChecklistItemRow): ChecklistItem {
        val checklistItem = checklistLogic.addRecommendation(tripId, item)
        val categoryId = checklistItem.categoryId

        when {
            hasCategory(categoryId) -> {
                addItemToCategory(categoryId!!, checklistItem.toItem())
                removeRecommendation(item)
            }

            else -> {
                // A null categoryId ends up here and throws BaseException after the server has
                // already saved the item.
                if (categoryId == null) throw BaseException("categoryId must be not null")

                val category = checklistLogic.getCategory(tripId, categoryId)
                addCategoryModel(category)
                addItemToCategory(categoryId, checklistItem)
                removeRecommendation(item)
            }
        }

        return checklistItem
    }

    fun deleteCategory(category: ChecklistRow.ChecklistCategoryRow) {
        category.key?.let { categoryKey ->

            viewModelScope.launch(workContext) {
                checklistLogic.deleteCategory(tripId, categoryKey)

                // found becomes true at the deleted category row and false at the next category
                // row or the add-category row. For [A, a1, add-item A, B, add-item B,
                // add-category], deleting A removes the first three rows.
                var found = false
                val iterator = checklistModels.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    when {
                        next == category -> found = true
                        found && (next is ChecklistRow.ChecklistCategoryRow || next is ChecklistRow.ChecklistAddCategory) -> {
                            found = false
                        }
                    }
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the loop.
                    if (found) {
                        iterator.remove()
                    }
                }

                notifyChecklistChanged()
            }
        }
    }

    fun deleteItem(item: ChecklistRow.ChecklistItemRow) {
        val categoryId = item.categoryId
        val itemId = item.key

        if (categoryId != null && itemId != null) {
            viewModelScope.launch(workContext) {

                setLoading(true)
                checklistLogic.deleteItem(tripId, categoryId, itemId)
                setLoading(false)

                // Runs only after the server deletion succeeds, and removes the row by key.
                removeItemFromChecklist(item)
            }
        }
    }

    fun deleteItemMemo(item: ChecklistRow.ChecklistItemRow) {
        val categoryId = item.categoryId
        val itemId = item.key

        if (categoryId != null && itemId != null) {
            viewModelScope.launch(workContext) {

                setLoading(true)
                checklistLogic.deleteItemMemo(tripId,categoryId, itemId)
                setLoading(false)

                // Passing null clears the memo text and photos on the row.
                applyItemMemo(item, null)
                notifyChecklistChanged()
            }
        }
    }

    fun findCategoryOf(item: ChecklistRow.ChecklistItemRow): ChecklistRow.ChecklistCategoryRow? {
        val position = checklistModels.indexOf(item)
        when {
            position < 0 -> return null

            else -> {
                // Depends on the row order: the nearest category row above an item is the category
                // it belongs to.
                for (i in (position - 1) downTo 0) {
                    if (checklistModels[i] is ChecklistRow.ChecklistCategoryRow) {
                        return checklistModels[i] as ChecklistRow.ChecklistCategoryRow
                    }
                }
                return null
            }
        }
    }

    fun highlightChecklistItem(checklistItem: ChecklistItem) {
        viewModelScope.launch {
            // Searches the last published rows, not checklistModels, so an item hidden by a
            // collapsed category is not found and nothing happens.
            checklistLiveData.value
                ?.firstOrNull { it.key == checklistItem.id }
                ?.let { itemRow -> (itemRow as ChecklistRow.ChecklistItemRow) }
                ?.checkedObservable
                ?.let { checkedObservable ->
                    checkedObservable.set(true)
                    // The highlight stays on for 3000 ms, then goes off.
                    delay(3000)
                    checkedObservable.set(false)
                }
        }
    }

}
