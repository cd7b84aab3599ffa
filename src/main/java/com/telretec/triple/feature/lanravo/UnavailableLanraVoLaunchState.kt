/*
 * A serializable holder for the call identifier of an unavailable-feature launch.
 */
package com.telretec.triple.feature.lanravo

import java.io.Serializable

data class UnavailableLanraVoLaunchState(val callIdentifier: String) : Serializable
