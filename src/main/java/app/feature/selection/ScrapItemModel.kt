/*
 * Exposes a scrap entry's recommendation, label, scrap type and an observable flag.
 */
package app.feature.selection

import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.ScrapType

interface ScrapItemModel {

    val binding: ObservableBoolean

    val item: Recommendation2

    val label: String

    val scrapType: ScrapType
}
