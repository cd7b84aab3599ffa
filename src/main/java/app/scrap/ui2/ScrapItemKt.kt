package app.scrap.ui2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.scrap.ui.ScrapItemDescriptionModel
import app.scrap.ui.ScrapItemUiModel
import com.telretec.triple.api.model.response.ScrapType

/**
 * Chooses the layout from the scrap's content type. The caller passes one click handler per kind,
 * and only the matching handler is used; isScrollable, descriptionModel, scrap, memo and modifier pass
 * through unchanged.
 */
@Composable
internal fun ScrapItem(
    item: ScrapItemUiModel,
    descriptionModel: ScrapItemDescriptionModel,
    isScrollable: Boolean,
    onPoiItemClick: (ScrapItemUiModel) -> Unit,
    onArticleItemClick: (ScrapItemUiModel) -> Unit,
    onProductItemClick: (ScrapItemUiModel) -> Unit,
    onScrap: (context: Context, ScrapItemUiModel) -> Unit,
    onMemoEdit: (ScrapItemUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (item.scrap.content.type) {
        // Attractions, restaurants and hotels share one layout and onPoiItemClick.
        ScrapType.ATTRACTION, ScrapType.RESTAURANT, ScrapType.HOTEL -> ScrapPoiItem(item = item, descriptionModel = descriptionModel, showBottomDivider = isScrollable, onItemClick = onPoiItemClick, onScrapClick = onScrap, onMemoClick = onMemoEdit, modifier = modifier)
        ScrapType.ARTICLE -> ScrapArticleItem(item = item, descriptionModel = descriptionModel, showBottomDivider = isScrollable, onItemClick = onArticleItemClick, onScrapClick = onScrap, onMemoClick = onMemoEdit, modifier = modifier)
        ScrapType.TNA -> ScrapProductItem(item = item, descriptionModel = descriptionModel, showBottomDivider = isScrollable, onItemClick = onProductItemClick, onScrapClick = onScrap, onMemoClick = onMemoEdit, modifier = modifier)
    }
}
