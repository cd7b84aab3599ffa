/*
 * Ad clip event kinds, each holding the lowercase string sent in requests.
 */
package com.telretec.triple.api.model.request

enum class AdClipEventType(val value: String) {

    IMPRESSION("impression"),
    CLICK("click"),
    STORY_VIEW("story_view"),
    STORY_DURATION("story_duration"),
}
