package com.telretec.triple.api.model.response

import sl.c_2

/**
 * text matches each constant's annotation string, including the camel-case tnaProduct.
 */
enum class PlanType(val text: String) {

    @c_2("memo")
    MEMO("memo"),

    @c_2("poi")
    POI("poi"),

    @c_2("myhotel")
    MY_HOTEL("myhotel"),

    @c_2("custompoi")
    CUSTOM_POI("custompoi"),

    @c_2("flight")
    FLIGHT("flight"),

    @c_2("tnaProduct")
    TNA_PRODUCT("tnaProduct");
}
