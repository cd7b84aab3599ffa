package rules

import screen.Screen

/**
 * An ordered list of screen rules. apply shows the first enabled rule that matches, in list order,
 * so the list order is the priority.
 */
abstract class BaseRules<T : Screen> {
    abstract val rules: List<T>

    suspend fun apply() {
        rules.firstOrNull { it.isEnabled() && it.isMatched() }?.show()
    }
}
