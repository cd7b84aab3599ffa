/*
 * Divider row, and every instance shares the constant id "divider".
 */
package com.telretec.triple.feature.booking

class DividerItem : BookingListItem("divider")
