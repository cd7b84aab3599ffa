/*
 * Fills a TextView with the top-level category name, a separator and either the localized
 * all-category label or the category's own name.
 */
package app.feature.profile

import com.telretec.triple.R
import android.widget.TextView
import app.community.model.CountryCategoryModel
import app.di2.ResourceIds2

fun TextView.setCountryText(countryCategory: CountryCategoryModel?) {
    text = buildString {
        // A null category appends nothing, so the text becomes an empty string rather than null.
        countryCategory?.let {
            append(countryCategory.topLevelCategory.name)
            append(" ・ ")
            if (countryCategory.isAllCategory) {
                append(context.getString(R.string.allCategory))
            } else {
                append(countryCategory.name)
            }
        }
    }
}
