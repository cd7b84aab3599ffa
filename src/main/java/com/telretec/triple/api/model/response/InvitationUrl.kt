package com.telretec.triple.api.model.response

import sl.c_2

class InvitationUrl {

    var code: String? = null
        /**
         * Private setters: code outside this class can read these fields but never assign them.
         */
        private set

    @c_2("deep_link")
    var deepLink: String? = null
        private set

    var url: String? = null
        private set
}
