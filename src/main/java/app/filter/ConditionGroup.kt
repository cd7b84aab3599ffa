/*
 * Holds a fixed list of filter items, finds the first selected one, and clears selection on all
 * but a given item.
 */
package app.filter

class ConditionGroup<T : FilterItem>(conditions: List<T>) {

    val items: List<T> = conditions

    constructor(vararg conditions: T) : this(conditions.asList())

    fun findSelected(): T? = items.find { it.selectedField.get() }

    fun deselectOthers(target: T) {
        items.forEach { condition ->
            if (condition != target) {
                condition.isSelected = false
            }
        }
    }
}
