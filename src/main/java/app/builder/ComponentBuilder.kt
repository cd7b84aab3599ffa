/*
 * Collects menu components and filter predicates in insertion order, then build turns them into
 * TextContextMenuData. Separators skip the filters, while every other component must pass all of
 * them. Separators are dropped at the start, collapsed when adjacent and trimmed at the end.
 * addRoot appends a separator.
 */
package app.builder

import androidx.collection.MutableObjectList
import text.contextmenu.TextContextMenuComponent
import text.contextmenu.TextContextMenuData
import text.contextmenu.TextContextMenuSeparator

class ComponentBuilder {

  private val components = MutableObjectList<TextContextMenuComponent>()
  private val filters = MutableObjectList<(TextContextMenuComponent) -> Boolean>()

  fun addComponent(component: TextContextMenuComponent) {
    components.add(component)
  }

  fun addFilter(filter: (TextContextMenuComponent) -> Boolean) {
    filters.add(filter)
  }

  fun build(): TextContextMenuData {
    val results = MutableObjectList<TextContextMenuComponent>()
    // Only kept components become prevComponent, so a separator is compared with the last kept
    // one: A, separator, B (filtered out), separator, C yields A, separator, C.
    var prevComponent: TextContextMenuComponent? = null
    var firstComponent = false
    for (index in 0 until components.size) {
      val component = components[index]
      if (!firstComponent && component == TextContextMenuSeparator) {
        // Don't allow separator as first component
        continue
      }
      firstComponent = true
      if (ComponentChecks.isSeparator(component)
        && ComponentChecks.isSeparator(prevComponent)
      ) {
        // Don't allow duplicate separators
        continue
      }
      if (!ComponentChecks.isSeparator(component)) {
        // Separator always passes through filter
        var pass = true
        // Filters run in order and stop at the first one that returns false.
        for (filterIndex in 0 until filters.size) {
          if (!filters[filterIndex](component)) {
            pass = false
            break
          }
        }
        if (!pass) {
          // Component didn't pass through filter
          continue
        }
      }
      results.add(component)
      prevComponent = component
    }
    val lastComponent = if (results.isEmpty()) null else results[results.size - 1]
    if (ComponentChecks.isSeparator(lastComponent)) {
      // Don't allow separator as last component
      results.removeAt(results.size - 1)
    }
    return TextContextMenuData(results.asList())
  }

  fun addRoot() {
    addComponent(TextContextMenuSeparator)
  }
}
