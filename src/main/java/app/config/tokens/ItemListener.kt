/*
 * Collects the callbacks that form rows and the adapter send to their host. ExtraInfoItem forwards
 * image taps, removals and header clicks here, and PlaceItemAdapter binds this listener into every
 * row's layout.
 */
package app.config.tokens

import app.attachment2.Attachment

interface ItemListener {
    fun onExtraInfoClicked(model: EditItem.ExtraInfoItem)
    fun onMenuAddClicked(model: EditItem.ExtraInfoItem)
    fun onDocumentTypeSelected(model: EditItem.DocumentTypeItem)
    fun onImageAdded(attachment: Attachment, model: EditItem.ExtraInfoItem)
    fun onImageRemoved(attachment: Attachment, model: EditItem.ExtraInfoItem)
    fun onMenuImageAdded(attachment: Attachment, model: EditItem.ExtraInfoItem)
    fun onExtraInfoChanged(model: EditItem.ExtraInfoItem)
    fun onItemErrorClicked(model: EditItem.PoiItem)
    fun onErrorShown(model: EditItem.PoiItem)
    fun onDismissed()
}
