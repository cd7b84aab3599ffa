/*
 * Credentials pair a provider with a type name, and key and parse turn one into a string like
 * "TRIPLE_KAKAO" and back again.
 */
package app.event3

sealed class Credential(val provider: AuthProvider) {

    companion object {

        // Parses a key of the form "<TYPE>_<PROVIDER>", as produced by [key].
        fun parse(keyString: String?): Credential? {

            if(keyString.isNullOrBlank()) return null

            val splits = keyString.split('_')

            // Keys with more or fewer underscore-separated parts are rejected; no provider name
            // contains an underscore.
            if(splits.size != 2) return null

            val type = splits[0]
            val providerName = splits[1]
            val provider = AuthProvider.find(providerName) ?: return null

            // The type part is matched case-insensitively; for NOL the provider part must still be
            // a known provider but is not kept, since NolCredential always uses UNKNOWN.
            return when(type.uppercase()) {

                "TRIPLE" -> TripleCredential(provider)

                "NOL" -> Credential.NolCredential

                else -> null
            }
        }
    }

    abstract val typeName: String

    class TripleCredential(provider: AuthProvider) : Credential(provider) {

        override val typeName: String = "TRIPLE"
    }

    object NolCredential : Credential(AuthProvider.UNKNOWN) {

        override val typeName: String = "NOL"
    }

    val key: String
        get() = "${typeName}_${provider.name}"
}
