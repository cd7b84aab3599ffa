// Stand-in for the Kakao SDK talk models (com.kakao.sdk.talk.model): Channels, Channel.
package com.kakao.sdk.talk.model

data class Channels(val channels: List<Channel>?)

data class Channel(val uuid: String, val relation: Relation) {
    enum class Relation { ADDED, NONE }
}
