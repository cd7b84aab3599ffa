/*
 * Lists the kinds of sign-in verification. Each kind pairs a category string resource and a title
 * string resource with a lowercase type key. The three registration kinds share the same category
 * and title resources, and only CHANGE uses its own. findByType turns a key back into its
 * constant.
 */
package app.auth

import com.telretec.triple.R.string as ResourceIds2

enum class SignInType(val category: Int, val titleResId: Int, val type: String, private val description: String) {

    REGISTER(
        category = ResourceIds2.REGISTER_CATEGORY,
        titleResId = ResourceIds2.REGISTER_TITLE,
        type = "register",
        description = "일반 인증"
    ),

    REGISTER_ON_SIGN_UP(
        category = ResourceIds2.REGISTER_CATEGORY,
        titleResId = ResourceIds2.REGISTER_TITLE,
        type = "register_on_sign_up",
        description = "회원가입 시 인증"
    ),

    REGISTER_BY_INVITATION(
        category = ResourceIds2.REGISTER_CATEGORY,
        titleResId = ResourceIds2.REGISTER_TITLE,
        type = "register_by_invitation",
        description = "초대코드를 통한 회원가입 인증"
    ),

    CHANGE(
        category = ResourceIds2.CHANGE_CATEGORY,
        titleResId = ResourceIds2.CHANGE_TITLE,
        type = "change",
        description = "재인증"
    );

    companion object {
        // Unknown or missing types fall back to REGISTER
        fun findByType(type: String?): SignInType {
            // The match is exact and case-sensitive. A null argument never matches, because every
            // type is non-null.
            return entries.firstOrNull { it.type == type } ?: REGISTER
        }
    }
}
