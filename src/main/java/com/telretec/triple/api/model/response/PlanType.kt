/*
 * Enumerates the kinds of plan entry. Each constant's text equals the name Gson uses for it in
 * JSON, for example FLIGHT with flight.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

enum class PlanType(val text: String) {

    @SerializedName("memo")
    MEMO("memo"),

    @SerializedName("poi")
    POI("poi"),

    @SerializedName("myhotel")
    MY_HOTEL("myhotel"),

    @SerializedName("custompoi")
    CUSTOM_POI("custompoi"),

    @SerializedName("flight")
    FLIGHT("flight"),

    @SerializedName("tnaProduct")
    TNA_PRODUCT("tnaProduct");
}
