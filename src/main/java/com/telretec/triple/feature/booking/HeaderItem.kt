/*
 * Date header row, and every instance shares the constant id "header".
 */
package com.telretec.triple.feature.booking

class HeaderItem(
    val date: String
) : BookingListItem("header")
