/*
 * Renders one currency row by index inside a lazy list item scope, wrapping it in animateItem so
 * the row animates when it is inserted, removed or moved.
 */
package currency.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.search.currency.SearchCurrencyUiModel

class ItemContentFunction(
    private val items: List<SearchCurrencyUiModel>,
    private val onClicked: (SearchCurrencyUiModel) -> Unit
) {

    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        val item = items[index]

        SearchCurrencyItem(
            modifier = Modifier.animateItem(),
            item = item,
            onClicked = onClicked
        )
    }
}
