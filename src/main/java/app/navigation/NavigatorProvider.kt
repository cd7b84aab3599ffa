/*
 * Declares one method, get(), that returns a Navigator for callers.
 */
package app.navigation

import app.helper.Navigator

interface NavigatorProvider {

    fun get(): Navigator
}
