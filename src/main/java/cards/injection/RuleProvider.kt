package cards.injection

import app.startup.AppStartupTask as Rule

interface RuleProvider {
    /**
     * A Set, so equal rules appear only once in the result.
     */
    fun getRules(): Set<Rule>
}
