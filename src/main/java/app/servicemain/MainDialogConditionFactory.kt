/*
 * Builds a MainDialogRules for a given fragment, deep-link origin flag and login state.
 */
package app.servicemain

import app.checklist.LoginState

interface MainDialogConditionFactory {
    fun create(
        fragment: ServiceMainFragment,
        startedByUnsupportedDeepLink: Boolean,
        authenticationResult: LoginState,
    ): MainDialogRules
}
