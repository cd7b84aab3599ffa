package app.config

import analytics3.FaParam

/**
 * The destination's event parameters (Destination.requestParams) under the name callers use, in both call forms.
 */
fun Destination.toRequest(): FaParam = requestParams

@JvmName("toRequestOf")
fun toRequest(destination: Destination): FaParam = destination.requestParams
