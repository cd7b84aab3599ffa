package marketing

/** The marketing channels a user agrees to; apiName is the {type} path segment of the agreement call. */
enum class MarketingType(val apiName: String) {
    PUSH("push"),
    EMAIL("email"),
    SMS("sms")
}
