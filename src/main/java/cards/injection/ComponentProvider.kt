/*
 * Gives callers a Component.Builder to configure and then build a Component.
 */
package cards.injection

interface ComponentProvider {
    fun builder(): Component.Builder
}
