package com.telretec.triple.api.model.response

/**
 * A null trip or null geotags counts as zero, so only two or more geotags return true.
 */
fun Trip?.isMultiRegion(): Boolean {
    return (this?.geotags?.size ?: 0) > 1
}
