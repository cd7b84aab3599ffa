/*
 * Wraps a Tag with an observable selection flag, unselected unless given otherwise.
 */
package app.feature.item

import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.Tag
import java.io.Serializable

class TagItem(val tag: Tag, isSelected: Boolean = false) : Serializable {

    val selectedState = ObservableBoolean(isSelected)
}
