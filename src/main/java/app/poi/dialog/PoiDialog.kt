package app.poi.dialog

/**
 * A dialog about one Google place, as PoiDialogFactory builds it for a map or web screen.
 */
interface PoiDialog {
    fun show()
}
