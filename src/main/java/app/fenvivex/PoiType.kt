package app.fenvivex

/**
 * Stored as a Serializable argument of FenviVexDialogFragment. DEFAULT is used when it is absent.
 */
enum class PoiType {
    PLANS,
    SEARCH,
    DEFAULT
}
