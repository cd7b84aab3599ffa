/*
 * Models every row of a checklist list as one serializable sealed type: category rows, item rows,
 * and synthetic rows for adding a category or an item. Category and item rows are built from API
 * response models through secondary constructors that turn missing flags into false. An item row
 * can also be converted back into an API item. Each row exposes a key for identity, plus mutable
 * collapsed and editing flags that default to false.
 */
package checklist

import com.telretec.triple.api.model.response.ChecklistCategory
import com.telretec.triple.api.model.response.ChecklistItem
import com.telretec.triple.api.model.response.ChecklistItemMenu
import com.telretec.triple.api.model.response.ChecklistItemProperty
import com.telretec.triple.api.model.response.ChecklistMemoImage

import androidx.databinding.ObservableBoolean
import app.trip.model2.Attachment

import java.io.Serializable

sealed class ChecklistRow : Serializable {
    /**
     * Category and item rows take the key from their id and may be null; the add-category row
     * defaults to a fixed string; add-item rows derive it from the category id.
     */
    abstract val key: String?
    abstract var isCollapsed: Boolean
    abstract var isEditing: Boolean

    data class ChecklistCategoryRow(
        val id: String?,
        var name: String,
        val isEditable: Boolean,
        val items: List<ChecklistItem>?,
        override var isCollapsed: Boolean = false,
        override var isEditing: Boolean = false
    ) : ChecklistRow() {

        /**
         * A null editable flag becomes false; collapsed and editing keep their false defaults.
         */
        constructor(category: ChecklistCategory) : this(
            category.id,
            category.name,
            category.editable ?: false,
            category.items
        )

        override val key: String?
            get() = id

        override fun toString(): String {
            return "Category(id=$id, name=$name, editable=$isEditable, items=$items, collapsed=$isCollapsed, editing=$isEditing)"
        }
    }

    data class ChecklistItemRow(
        val itemId: String?,
        val categoryId: String?,
        var name: String,
        var checked: Boolean,
        val isEditable: Boolean,
        val links: List<ChecklistItemMenu>?,
        val description: String?,
        val detailDescription: String?,
        val templateId: String?,
        val templateProps: ChecklistItemProperty?,
        var memo: String?,
        var photos: List<ChecklistMemoImage>?,
        override var isCollapsed: Boolean = false,
        override var isEditing: Boolean = false
    ) : ChecklistRow() {

        /**
         * Links, both descriptions and template props all come from templateProps, so a null
         * templateProps leaves all four null; a null memo likewise leaves both memo text and
         * photos null, and null checked or editable become false.
         */
        constructor(item: ChecklistItem) : this(
            item.id,
            item.categoryId,
            item.name,
            item.checked ?: false,
            item.editable ?: false,
            item.templateProps?.menu,
            item.templateProps?.description,
            item.templateProps?.detailDescription,
            item.templateId,
            item.templateProps,
            item.memo?.content,
            item.memo?.images
        )

        /**
         * Declared in the class body, so it is left out of equals, hashCode and copy, and it
         * starts false whatever checked holds.
         */
        val checkedObservable = ObservableBoolean(false)

        override val key: String?
            get() = itemId

        fun isChecked(): Boolean {
            return checked
        }

        // Maps the uploaded photos to attachment models
        fun getPhotoModels(): List<Attachment>? {
            // Each photo becomes an attachment built from its id, its full image and a null third
            // argument; a null photo list yields null rather than an empty list.
            return photos?.map { image ->
                Attachment(
                    image.id,
                    image.fullImage,
                    null
                )
            }
        }

        // Get memo text for display
        fun getMemoText(): String? {
            // A non-blank memo wins; otherwise the photo count is shown, e.g. a blank memo with 2
            // photos gives the attached-photo label ending in 2; with neither, the result is null.
            if (!memo.isNullOrBlank()) return memo
            if (!photos.isNullOrEmpty()) return "첨부된 사진 ${photos?.size}"
            return null
        }

        // Check if item has any content to display
        fun hasDisplayContent(): Boolean {
            // Uses isNullOrEmpty, so a whitespace-only memo counts as content here even though
            // getMemoText skips it.
            return !description.isNullOrEmpty() || !memo.isNullOrEmpty() || !photos.isNullOrEmpty()
        }

        // Check if item has memo or photos
        fun hasMemoContent(): Boolean {
            // Any non-null memo counts, even an empty string, unlike hasDisplayContent, which
            // needs non-empty text.
            return memo != null || !photos.isNullOrEmpty()
        }

        // Convert back to ChecklistItem
        fun toChecklistItem(): ChecklistItem {
            // Passes key, which equals itemId, as the id; the memo text and photos are not among
            // the arguments, and the last argument is null.
            return ChecklistItem(
                key,
                categoryId,
                name,
                checked,
                templateId,
                templateProps,
                isEditable,
                null
            )
        }

        override fun toString(): String {
            return "Item(id=$itemId, categoryId=$categoryId, name=$name, checked=$checked, editable=$isEditable," +
                    " links=$links, description=$description, detailDescription=$detailDescription," +
                    " templateId=$templateId, templateProps=$templateProps, memo=$memo, photos=$photos," +
                    " collapsed=$isCollapsed, editing=$isEditing)"
        }
    }

    // Virtual row for adding new category
    data class ChecklistAddCategory(
        override val key: String = "add_category",
        override var isCollapsed: Boolean = false,
        override var isEditing: Boolean = false
    ) : ChecklistRow() {
        override fun toString(): String = "AddCategory(id=$key, collapsed=$isCollapsed, editing=$isEditing)"
    }

    // Virtual row for adding new item in category
    data class ChecklistAddItem(
        val categoryId: String,
        val category: ChecklistCategory,
        override var isCollapsed: Boolean = false,
        override var isEditing: Boolean = false
    ) : ChecklistRow() {
        /**
         * Built from categoryId, e.g. category id "c1" gives "c1_add_item", so each category's add
         * row has its own key.
         */
        override val key: String = "${categoryId}_add_item"
        override fun toString(): String = "AddItem(categoryId=$categoryId, category=$category, collapsed=$isCollapsed, editing=$isEditing)"
    }
}
