package app.checklist.viewmodel

/**
 * How LoadingBox draws its loading icon: NONE draws none, MODAL draws it opaque over the content.
 */
enum class OverlayType {
    NONE,
    MODAL,
}
