/*
 * Four region states, with no attached values or alternate serialized names.
 */
package com.telretec.triple.api.model.response

enum class RegionState {
    NORMAL,
    NEW,
    COMING_SOON,
    DEVELOP
}
