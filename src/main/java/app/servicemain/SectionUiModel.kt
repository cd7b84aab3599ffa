/*
 * Defines the closed set of section rows for a list: footer links, square inventory, an empty
 * placeholder and company information. Each subclass passes a fixed key to BaseItem and returns it
 * as id, so each kind has one constant id whatever its contents. Subclasses compare by content,
 * and square inventory also exposes a progress flag through Refreshable that is excluded from
 * equality.
 */
package app.servicemain

import androidx.databinding.ObservableBoolean
import app.impression.Refreshable
import com.telretec.triple.api.model.response.InventoryItem
import share.BaseItem

sealed class SectionUiModel(private val key: String) : BaseItem(key) {

    /**
     * Returns the constructor key, so ids are fixed per-kind strings such as "FooterLinks" rather
     * than anything taken from the content.
     */
    override val id: String
        get() = key

    class FooterLinks(items: List<FooterLink>) : SectionUiModel("FooterLinks") {

        val items = items

        /**
         * A single footer link; all five fields, including the private linkId, take part in
         * equality and hashing.
         */
        class FooterLink(linkId: String, title: String, target: String, isEmphasized: Boolean, action: String) {

            private val linkId = linkId
            val title = title
            val target = target
            val isEmphasized = isEmphasized
            val action = action

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FooterLink) return false
                if (linkId != other.linkId) return false
                if (title != other.title) return false
                if (target != other.target) return false
                if (isEmphasized != other.isEmphasized) return false
                if (action != other.action) return false
                return true
            }

            override fun hashCode(): Int {
                // Combines the fields with the usual multiplier of 31, in the same order as the
                // fields compared in equals.
                var result = linkId.hashCode()
                result = 31 * result + title.hashCode()
                result = 31 * result + target.hashCode()
                result = 31 * result + isEmphasized.hashCode()
                result = 31 * result + action.hashCode()
                return result
            }

            override fun toString(): String {
                return "Link(id=$linkId, title=$title, target=$target, isEmphasized=$isEmphasized, action=$action)"
            }
        }

        /**
         * List equality compares the links element by element, in order, using FooterLink.equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FooterLinks) return false
            if (items != other.items) return false
            return true
        }

        override fun hashCode(): Int {
            return items.hashCode()
        }

        override fun toString(): String {
            return "FooterLinks(items=$items)"
        }
    }

    class SquareInventory(inventoryItems: List<InventoryItem>) : SectionUiModel("SquareInventory"), Refreshable {
        val inventoryItems: List<InventoryItem> = inventoryItems

        /**
         * Held privately and handed out as progressState; it is left out of equals and hashCode.
         */
        private val loading = ObservableBoolean(false)

        override val progressState: ObservableBoolean
            get() = loading

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SquareInventory) return false
            if (inventoryItems != other.inventoryItems) return false
            return true
        }

        override fun hashCode(): Int {
            return inventoryItems.hashCode()
        }

        override fun toString(): String {
            return "SquareInventory(inventoryItems=$inventoryItems)"
        }
    }

    /**
     * Stands in the footer list where a section has nothing to show (no square inventory).
     */
    object Empty : SectionUiModel("Empty")

    /**
     * Carries company information text; equality and hash follow the text alone.
     */
    class CompanyInformation(text: String) : SectionUiModel("CompanyInformation") {
        val text = text

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CompanyInformation) return false
            if (text != other.text) return false
            return true
        }

        override fun hashCode(): Int {
            return text.hashCode()
        }

        override fun toString(): String {
            return "CompanyInformation(text=$text)"
        }
    }
}
