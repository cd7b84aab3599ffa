package app.feature.item

import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.Tag

/**
 * Selection is observable, so bound views follow changes to it.
 */
class TagItem(val tag: Tag, isSelected: Boolean = false) {

    val selectedState = ObservableBoolean(isSelected)
}
