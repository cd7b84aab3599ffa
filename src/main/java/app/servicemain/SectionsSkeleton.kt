/*
 * A single placeholder row that renders the sections skeleton layout.
 */
package app.servicemain

import com.telretec.triple.R

data object SectionsSkeleton : SectionUiModel2("SectionsSkeleton") {

    override val itemViewType = R.layout.item_service_main_sections_skeleton
}
