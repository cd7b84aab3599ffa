// Stand-in for the Kakao SDK user models (com.kakao.sdk.user.model): User, Account, Profile, AccessTokenInfo.
package com.kakao.sdk.user.model

class User(val kakaoAccount: Account?)

class Account(val profile: Profile?, val email: String?)

class Profile(val nickname: String?, val profileImageUrl: String?, val isDefaultImage: Boolean?)

class AccessTokenInfo
