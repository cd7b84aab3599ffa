/*
 * Pairs a topic tag with observable selection state for a post form. Equality and hashing use only
 * the tag, so changing the selection never changes identity in collections or diffs.
 */
package app.feature.profile

import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.community.TagName

class PostFormTopicUiModel(val tag: TagName) {

    val selected = ObservableBoolean(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PostFormTopicUiModel

        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        return tag.hashCode()
    }

    override fun toString(): String {
        return "PostFormTopicUiModel(tag=$tag)"
    }
}
