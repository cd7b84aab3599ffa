// Stand-in for the Kakao SDK token model (com.kakao.sdk.auth.model.OAuthToken).
package com.kakao.sdk.auth.model

class OAuthToken(val accessToken: String)
