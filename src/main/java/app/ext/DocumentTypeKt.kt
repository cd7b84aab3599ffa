/*
 * Gives each DocumentType a string resource id and a hard-coded label. getLocalizedLabel resolves
 * the resource id through a Context, while label returns fixed strings that do not change with the
 * device locale.
 */
package app.ext

import android.content.Context
import androidx.annotation.StringRes
import com.telretec.triple.R.string as ResourceIds
import com.telretec.triple.api.model.response.DocumentType

/**
 * This when is an expression over the enum, so adding a DocumentType constant stops compilation
 * until it is mapped here and in label.
 */
val DocumentType.labelResId: Int
    @StringRes
    get() = when (this) {
        DocumentType.ALL -> ResourceIds.document_type_all
        DocumentType.HOTEL -> ResourceIds.document_type_hotel
        DocumentType.ATTRACTION -> ResourceIds.document_type_attraction
        DocumentType.RESTAURANT -> ResourceIds.document_type_restaurant
        DocumentType.ARTICLE -> ResourceIds.document_type_article
        DocumentType.POIS -> ResourceIds.document_type_pois
    }

val DocumentType.label: String
    get() = when (this) {
        DocumentType.ALL -> "전체"
        DocumentType.HOTEL -> "숙소"
        DocumentType.ATTRACTION -> "관광"
        DocumentType.RESTAURANT -> "맛집"
        DocumentType.ARTICLE -> "가이드"
        DocumentType.POIS -> ""
    }

fun DocumentType.getLocalizedLabel(context: Context): String {
    // Goes through labelResId rather than label, so the text follows the app's resources.
    return context.getString(labelResId)
}
