/*
 * Reads the popup from saved state and publishes a single UI model for it, once, during
 * construction.
 */
package app.ui.selfpackage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import livedata.toLiveData
import com.telretec.triple.api.model.response.selfpackage.SelfPackagePopup

class SelfPackageBenefitViewModel(
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Stored under the key "popup". When it is absent, popupUiModel never receives a value.
     */
    private val popup: SelfPackagePopup? = savedStateHandle["popup"]

    private val _popupUiModel = MutableLiveData<SelfPackageBenefitUiModel>()
    val popupUiModel: LiveData<SelfPackageBenefitUiModel> = _popupUiModel.toLiveData()

    init {
        // @formatter:off
        popup?.let { _popupUiModel.postValue(SelfPackageBenefitUiModel(it)) }
        // @formatter:on
    }

}
