/*
 * Section header row holding a string resource id; every instance shares the id "label".
 */
package app.feature.trip

import androidx.annotation.StringRes

class LabelItem(@StringRes val labelResId: Int) : TripListItem("label")
