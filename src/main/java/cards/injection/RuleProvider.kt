package cards.injection

import appsetup.Rule

interface RuleProvider {
    /**
     * A Set, so equal rules appear only once in the result.
     */
    fun getRules(): Set<Rule>
}
