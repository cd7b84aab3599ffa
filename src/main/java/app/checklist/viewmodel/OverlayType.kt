package app.checklist.viewmodel

/**
 * How LoadingBox draws its loading icon: NONE draws none, MODAL draws it opaque over the content,
 * MODELESS draws it over the content that stays visible.
 */
enum class OverlayType {
    NONE,
    MODAL,
    MODELESS,
}
