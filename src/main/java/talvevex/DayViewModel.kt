package talvevex

import androidx.databinding.ObservableBoolean
import share.BaseItem

/**
 * UI 표시를 위한 Day 항목
 */
class DayViewModel(val day: Int): BaseItem(day.toString()) {

    /**
     * 선택 상태 - ObservableBoolean을 사용해 데이터 바인딩으로 UI 갱신
     */
    val selectedState = ObservableBoolean(false)
}
