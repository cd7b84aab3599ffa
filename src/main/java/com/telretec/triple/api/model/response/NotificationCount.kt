/*
 * Serializable wrapper holding a single notification count.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class NotificationCount(val count: Int) : Serializable
