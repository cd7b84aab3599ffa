/*
 * Two reply kinds; ReplyResponse.replyType starts as DEFAULT.
 */
package com.telretec.triple.api.model.response.reply

enum class ReplyType {
    PIN,
    DEFAULT
}
