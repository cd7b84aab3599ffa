package app.scrap.ui2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.scrap.ui.ScrapItemDescriptionModel
import app.scrap.ui.ScrapItemUiModel
import com.telretec.triple.api.model.response.ScrapType

/**
 * Chooses the layout from the scrap's content type. The caller passes one click handler per kind,
 * and only the matching handler is used; enabled, descriptionModel, scrap, memo and modifier pass
 * through unchanged.
 */
@Composable
fun ScrapItem(
    item: ScrapItemUiModel,
    descriptionModel: ScrapItemDescriptionModel,
    enabled: Boolean,
    onPoiItemClick: (ScrapItemUiModel) -> Unit,
    onArticleItemClick: (ScrapItemUiModel) -> Unit,
    onProductItemClick: (ScrapItemUiModel) -> Unit,
    onScrapClick: (context: Context, ScrapItemUiModel) -> Unit,
    onMemoClick: (ScrapItemUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (item.scrap.content.type) {
        // Attractions, restaurants and hotels share one layout and onPoiItemClick.
        ScrapType.ATTRACTION, ScrapType.RESTAURANT, ScrapType.HOTEL -> ScrapPoiItem(item = item, descriptionModel = descriptionModel, enabled = enabled, onClick = onPoiItemClick, onScrapClick = onScrapClick, onMemoClick = onMemoClick, modifier = modifier)
        ScrapType.ARTICLE -> ScrapArticleItem(item = item, descriptionModel = descriptionModel, enabled = enabled, onClick = onArticleItemClick, onScrapClick = onScrapClick, onMemoClick = onMemoClick, modifier = modifier)
        ScrapType.TNA -> renderScrapProductItem(item = item, descriptionModel = descriptionModel, enabled = enabled, onClick = onProductItemClick, onScrapClick = onScrapClick, onMemoClick = onMemoClick, modifier = modifier)
    }
}
