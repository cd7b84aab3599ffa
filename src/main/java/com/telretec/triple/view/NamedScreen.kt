/*
 * Extends TokenProvider with a trackScreen hook taking an optional name.
 */
package com.telretec.triple.view

import app.analytics3.TokenProvider

interface NamedScreen: TokenProvider {

    fun trackScreen(screenName: String?)
}
