/*
 * Turns an optional title and a mutable count into one trimmed label string.
 */
package app.spot

import com.telretec.triple.api.model.response.DocumentType
import java.util.Locale

class DocumentCountLabel(val documentType: DocumentType, val title: String?) {

    var count = 0
        set

    fun getLabel(): CharSequence {
        // Counts over 999 show as "999+", so 1000 gives "999+".
        val countStr = if (count > 999) "999+" else String.format(Locale.getDefault(), "%,d", count)
        return "${title ?: ""} $countStr".trim()
    }
}
