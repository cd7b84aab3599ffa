/*
 * Receives clicks on RegionFilterItem tags.
 */
package app.feature.item

interface TagClickListener {

    fun onTagClick(tag: RegionFilterItem)
}
