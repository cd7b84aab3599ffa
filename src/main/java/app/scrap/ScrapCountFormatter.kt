/*
 * Builds a label from a scrap's review and scrap counts, omitting zero counts, so both zero gives
 * "". Articles use a resource pattern and a two-space separator; other types show "(1,234) · ".
 */
package app.scrap

import com.telretec.triple.R
import android.content.Context
import app.di2.ResourceIds2
import com.telretec.triple.api.model.response.ScrapContent
import com.telretec.triple.api.model.response.ScrapType
import java.util.Locale

fun ScrapContent<*>.format(context: Context): String {
    val isArticle = type == ScrapType.ARTICLE

    return StringBuilder().apply {
        if (reviewsCount > 0) {
            val pattern = if (isArticle) context.getString(R.string.reviewCountFormat) else "(%,d)"
            append(String.format(Locale.getDefault(), pattern, reviewsCount))
        }
        if (scrapsCount > 0) {
            // isBlank() reads the builder inside apply, so the separator follows only a review
            // part.
            if (!isBlank()) {
                append(if (isArticle) "  " else " · ")
            }
            append(context.getString(R.string.scrapCountFormat, scrapsCount))
        }
    }.toString()
}
