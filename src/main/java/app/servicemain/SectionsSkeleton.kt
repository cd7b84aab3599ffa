package app.servicemain

import app.di2.ResourceIdTable

/**
 * One shared instance whose key and layout type never change.
 */
data object SectionsSkeleton : SectionUiModel2("SectionsSkeleton") {

    override val viewType = ResourceIdTable.sectionsSkeletonLayout
}
