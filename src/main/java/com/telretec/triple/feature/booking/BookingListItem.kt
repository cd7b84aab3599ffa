/*
 * Sealed base of the list rows, whose id is forwarded to BaseItem.
 */
package com.telretec.triple.feature.booking

import share.BaseItem

sealed class BookingListItem(
    override val id: String
) : BaseItem(id)
