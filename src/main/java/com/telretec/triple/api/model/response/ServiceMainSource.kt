/*
 * Serializable source entry whose name and contents list may both be absent.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ServiceMainSource(
    val name: String?,
    val card: ServiceMainCard,
    val contents: List<ServiceMainContent>?
) : Serializable
