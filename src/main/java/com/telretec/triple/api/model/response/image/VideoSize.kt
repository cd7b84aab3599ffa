/*
 * Each constant holds the transformation segment that Media.getVideoUrl places after
 * /video/upload/ in a video URL.
 */
package com.telretec.triple.api.model.response.image

enum class VideoSize(val transform: String) {
    SMALL("q_auto,c_limit,h_320,w_320"),    // 320 * 320
    MEDIUM("q_auto,c_limit,h_640,w_640"),   // 640 * 640
    LARGE("q_auto,c_limit,h_1280,w_1280"),  // 1280 * 1280
    FULL("q_auto,c_limit,h_1920,w_1920")    // 1920 * 1920
}
