/*
 * Kinds of day-planning rows; PlanItem.type returns one, and equality compares it.
 */
package app.feature.selection

enum class PlanItemType {
    TITLE,
    BUTTONS,
    POI,
    MEMO,
    MY_HOTEL,
    MY_PLACE,
    FLIGHT,
    TNA_PRODUCT,
    SELF_PACKAGE,
    UNKNOWN,
    TOOLTIP,
}
