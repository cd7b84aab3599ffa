// Stand-in for the Kakao SDK share result model (com.kakao.sdk.share.model.SharingResult).
package com.kakao.sdk.share.model

import android.content.Intent

class SharingResult(val intent: Intent, val warningMsg: Map<String, String>, val argumentMsg: Map<String, String>)
