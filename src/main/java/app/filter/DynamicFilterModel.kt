/*
 * Pairs a serializable Filter with a mutable selected flag. Equality and hashing use only filter,
 * so models that differ just in selected compare equal.
 */
package app.filter

import com.telretec.triple.api.model.response.Filter
import java.io.Serializable

class DynamicFilterModel(val filter: Filter) : Serializable {
    var selected = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicFilterModel) return false

        if (filter != other.filter) return false

        return true
    }

    override fun hashCode(): Int {
        return filter.hashCode()
    }

    override fun toString(): String {
        return "DynamicFilterModel(filter=$filter)"
    }

}
