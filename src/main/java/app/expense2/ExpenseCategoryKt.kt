/*
 * Maps an expense category, including a null one, to the drawable and string resource ids used to
 * show it, and turns the title id into display text. Each of the three lookups covers the eight
 * listed categories and returns null for anything else, so callers must handle a null id.
 */
package app.expense2

import com.telretec.triple.R
import android.content.Context
import app.di2.DrawableResources
import app.di2.ResourceIds2
import com.telretec.triple.api.model.response.ExpenseCategory

/**
 * The else branch is reached by a null receiver and by any category not named here.
 */
fun ExpenseCategory?.getIconResId(): Int? = when (this) {
    ExpenseCategory.TOTAL -> DrawableResources.iconTotal
    ExpenseCategory.HOTEL -> DrawableResources.iconHotel
    ExpenseCategory.FLIGHT -> DrawableResources.iconFlight
    ExpenseCategory.VEHICLE -> DrawableResources.iconVehicle
    ExpenseCategory.FOOD -> DrawableResources.iconFood
    ExpenseCategory.SHOPPING -> DrawableResources.iconShopping
    ExpenseCategory.SIGHTSEEING -> DrawableResources.iconSightseeing
    ExpenseCategory.ETC -> DrawableResources.iconEtc
    else -> null
}

fun ExpenseCategory?.getLabelResId(): Int? = when (this) {
    ExpenseCategory.TOTAL -> DrawableResources.iconTotal
    ExpenseCategory.HOTEL -> DrawableResources.labelHotel
    ExpenseCategory.FLIGHT -> DrawableResources.labelFlight
    ExpenseCategory.VEHICLE -> DrawableResources.labelVehicle
    ExpenseCategory.FOOD -> DrawableResources.labelFood
    ExpenseCategory.SHOPPING -> DrawableResources.labelShopping
    ExpenseCategory.SIGHTSEEING -> DrawableResources.labelSightseeing
    ExpenseCategory.ETC -> DrawableResources.labelEtc
    else -> null
}

fun ExpenseCategory?.getTitleResId(): Int? = when (this) {
    ExpenseCategory.TOTAL -> R.string.categoryTotal
    ExpenseCategory.HOTEL -> R.string.categoryHotel
    ExpenseCategory.FLIGHT -> R.string.categoryFlight
    ExpenseCategory.VEHICLE -> R.string.categoryVehicle
    ExpenseCategory.FOOD -> R.string.categoryFood
    ExpenseCategory.SHOPPING -> R.string.categoryShopping
    ExpenseCategory.SIGHTSEEING -> R.string.categorySightseeing
    ExpenseCategory.ETC -> R.string.categoryEtc
    else -> null
}

/**
 * Resolves the text through getTitleResId, so a null or unlisted category yields an empty string
 * instead of a failed resource lookup; for example, null.getLabel(context) returns "".
 */
inline fun ExpenseCategory?.getLabel(context: Context): String {
    return getTitleResId()?.let {
        context.getString(it)
    } ?: ""
}
