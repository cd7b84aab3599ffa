package com.telretec.triple.view

/**
 * A pager page that may consume the back press itself (LoungeActivity asks the current page
 * first): handleBackPressed returns true when the page handled it.
 */
interface BackPressHandler {
    fun handleBackPressed(): Boolean
}
