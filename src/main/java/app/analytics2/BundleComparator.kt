/*
 * Adds a Bundle extension that compares two bundles by size, then key by key, using each value's
 * equals.
 */
package app.analytics2

import android.os.Bundle
import app.extension2.orZero

fun Bundle.areEqual(otherBundle: Bundle?): Boolean {
    return compareBundles(this, otherBundle)
}

private fun compareBundles(thisBundle: Bundle, otherBundle: Bundle?): Boolean {
    // If the sizes match, every key in this bundle must also match in the other bundle.
    if (thisBundle.size() != otherBundle?.size().orZero()) {
        return false
    }

    val keySet = thisBundle.keySet()
    // Two empty bundles of equal size count as equal.
    if (keySet.isEmpty()) {
        return true
    }

    for (key in keySet) {
        if (thisBundle[key] != otherBundle?.get(key)) {
            return false
        }
    }
    return true
}
