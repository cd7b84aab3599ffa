/*
 * Verification level; updateVerification ranks SELF_AUTH above NUMBER.
 */
package com.telretec.triple.feature.account

enum class VerifyType {
    NONE, NUMBER, SELF_AUTH
}
