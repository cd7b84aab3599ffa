package payment2

import sl.c_2

data class BillingWebNavbarHidingRule(
    @c_2("hosts") val hosts: List<String>?,
    @c_2("urls") val urls: List<String>?
)
