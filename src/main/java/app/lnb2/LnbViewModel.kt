/*
 * Keeps LiveData for visibility, for the transition flag and for a tab list that is built once
 * from the initial LnbState. bind and unbind refresh and remove this instance's TabRegistry entry,
 * keyed by the same hashCode that init registers.
 */
package app.lnb2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.logic.ConfigValues
import base.BaseViewModel

class LnbViewModel(
    initLnbStatus: LnbState,
    private val tripleConfig: ConfigValues
) : BaseViewModel() {

    private val lnbStatus: LnbLayoutMode = initLnbStatus.lnbLayoutMode

    // Visible
    private val lnbVisibleFlag = MutableLiveData(false)
    /**
     * Starts as true, so a change in visibility is animated until showLnb or hideLnb passes its
     * own value.
     */
    private val transitionFlag: MutableLiveData<Boolean> = MutableLiveData(true)

    // State
    private val tabsLiveData = MutableLiveData<List<LnbTab>>()

    val lnbVisible: LiveData<Boolean> = lnbVisibleFlag
    val transitionState: LiveData<Boolean> = transitionFlag
    val tabs: LiveData<List<LnbTab>> = tabsLiveData

    fun getStatus(): LnbLayoutMode = lnbStatus

    init {
        val tabType = initLnbStatus.lnbTapType
        lnbVisibleFlag.value = initLnbStatus.visibleAtStart

        val tabList = LnbTab.createTabs(initTapType = tabType)
        // The community tab's selectedState mirrors the config's new-badge flag, not the initial
        // tab choice.
        tabList.find { it is LnbTab.CommunityTab }?.apply {
            selectedState.set(tripleConfig.isLnbCommunityNewBadgeEnabled)
        }

        tabsLiveData.value = tabList

        // register
        TabRegistry.register(hashCode(), tabType)
    }

    fun unbind() {
        TabRegistry.unregister(hashCode())
    }

    fun bind() {
        TabRegistry.refresh(hashCode())
    }

    fun showLnb(withTransition: Boolean) {
        // Visibility is set before the transition flag, so observers of lnbVisible run while
        // transitionState still holds its previous value.
        lnbVisibleFlag.value = true
        transitionFlag.value = withTransition
    }

    fun hideLnb(withTransition: Boolean) {
        lnbVisibleFlag.value = false
        transitionFlag.value = withTransition
    }
}
