package com.telretec.triple.util

import java.time.LocalDate

/**
 * Returns this date's number of days in its month through DateUtil.lengthOfMonth.
 */
fun LocalDate.lengthOfMonth(): Int {
    return DateUtil.lengthOfMonth(this)
}
