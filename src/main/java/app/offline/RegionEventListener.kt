/*
 * Callbacks that region list rows invoke: one for category rows and four for region rows.
 */
package app.offline

interface RegionEventListener {
    fun onClick(item: RegionItem.CategorizedRegion)

    fun onDelete(item: RegionItem.RegionModel)

    fun onCancel(item: RegionItem.RegionModel)

    fun onDownload(item: RegionItem.RegionModel)

    fun onLongClick(item: RegionItem.RegionModel)
}
