/*
 * Wraps an activity's result code and optional Intent, compares both fields for equality, and
 * reports whether the code is RESULT_OK.
 */
package app.helper

import android.app.Activity
import android.content.Intent

class ActivityResult(
    private val resultCode: Int,
    private val data: Intent?
) {

    fun isOk(): Boolean = resultCode == Activity.RESULT_OK

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityResult) return false

        if (resultCode != other.resultCode) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resultCode
        // Combines the two fields using the 31 multiplier. A null Intent counts as 0, so result
        // code -1 with no data hashes to 31 * -1 + 0 = -31.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActivityResult{" +
                "resultCode=" + resultCode +
                ", data=" + data +
                '}'
    }
}
