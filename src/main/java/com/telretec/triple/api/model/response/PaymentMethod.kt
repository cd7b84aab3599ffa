package com.telretec.triple.api.model.response

import sl.c_2

enum class PaymentMethod {

    /**
     * Constant names are uppercase; the annotation also lists the lowercase spelling.
     */
    @c_2(value = "CARD", alternate = ["card"])
    CARD,

    @c_2(value = "CASH", alternate = ["cash"])
    CASH;
}
