package scrap.list.ui

import com.telretec.triple.feature.scrap.list.ScrapListViewModel

class SelectTabReference(private val receiver: ScrapListViewModel) : (Int) -> Unit {
    /**
     * Passes the index to setScrapIndex as is, with no bounds check.
     */
    override fun invoke(index: Int) = receiver.setScrapIndex(index)
}
