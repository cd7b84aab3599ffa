/*
 * Holds bindable search state (query, filter and document type) and a searchable flag derived from
 * them. The type starts as fixedType. Each setter fires its own property change and also
 * BR.searchable, because searchable has no backing field and bindings re-read it only when
 * notified.
 */
package app.spot

import com.telretec.triple.BR
import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.di2.R
import app.poi.CustomPoiInput
import com.telretec.triple.api.model.response.DocumentType

class DocumentTypeViewModel(
    private val context: Context,
    val fixedType: DocumentType?
) : BaseObservable() {

    @Bindable
    var query: String? = null
        set(value) {
            // Setting an equal value fires no notification, so assigning the same value again does
            // not refresh the views.
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.query)
                notifyPropertyChanged(BR.searchable)
            }
        }

    @Bindable
    var selectedFilter: CustomPoiInput? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.selectedFilter)
                notifyPropertyChanged(BR.searchable)
            }
        }

    @Bindable
    var type: DocumentType? = fixedType
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.type)
                notifyPropertyChanged(BR.searchable)
            }
        }

    /**
     * This reads the type passed in rather than the property, so callers can label any type. Null
     * and every unlisted type map to di2_all.
     */
    fun getTypeLabel(type: DocumentType?): String {
        return when(type) {
            DocumentType.ATTRACTION -> context.getString(R.string.di2_poi)
            DocumentType.RESTAURANT -> context.getString(R.string.di2_restaurant)
            DocumentType.HOTEL -> context.getString(R.string.di2_hotel)
            else -> context.getString(R.string.di2_all)
        }
    }

    @get:Bindable
    val searchable: Boolean
        get() {
            // Type is not part of this check: a query of "a" with a filter is searchable even when
            // type is null.
            return !query.isNullOrEmpty() && selectedFilter != null
        }
}
