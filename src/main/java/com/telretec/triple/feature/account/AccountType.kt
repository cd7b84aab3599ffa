package com.telretec.triple.feature.account

enum class AccountType {
    NOL,
    TRIPLE
}
