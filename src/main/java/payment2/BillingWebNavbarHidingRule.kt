/*
 * Gson-mapped rule; either list may be missing, and the matcher treats that as empty.
 */
package payment2

import com.google.gson.annotations.SerializedName

data class BillingWebNavbarHidingRule(
    @SerializedName("hosts") val hosts: List<String>?,
    @SerializedName("urls") val urls: List<String>?
)
