/*
 * Assembles the footer rows in a fixed order: inventory, company information, footer links. The
 * list always has three entries, and the first is null when there is no inventory.
 */
package app.section

import app.servicemain.SectionUiModel
import com.telretec.triple.api.model.response.InventoryItem

class FooterItemsBuilder {

    fun buildFooterItems(
        inventoryItems: List<InventoryItem>,
        companyInformation: String,
        footerLinks: List<SectionUiModel.FooterLinks.FooterLink>
    ): List<SectionUiModel?> {
        return listOf(
            if (inventoryItems.isNotEmpty()) {
                SectionUiModel.SquareInventory(inventoryItems)
            } else null,
            SectionUiModel.CompanyInformation(companyInformation),
            SectionUiModel.FooterLinks(footerLinks)
        )
    }
}
