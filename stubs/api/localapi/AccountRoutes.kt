// Stand-in for the app backend's account endpoints (users, sessions, profile, agreements,
// notifications) and for the Firebase Auth identity backend (e-mail/password accounts, password
// reset) that the Firebase Auth stand-in calls. Part of LocalApiServer.
package localapi

import com.google.gson.JsonObject

private fun idError(message: String, code: Int = 400) =
    ApiError(code, message, message, obj("error" to obj("code" to code, "message" to message, "errors" to listOf(obj("message" to message, "reason" to "invalid")))))

/** The identity behind a Firebase ID token issued here, or null. */
fun Store.identityOf(idToken: String?): JsonObject? = get("idTokens", idToken)?.s("localId")?.let { get("identities", it) }

fun Store.userOfIdentity(localId: String?): JsonObject? =
    localId?.let { id -> all("users").firstOrNull { it.s("identity") == id && it.b("unregister") != true } }

fun Store.userName(uid: String?): String = get("users", uid)?.s("name").orEmpty()

/** User as the app reads it (uid, name, photo, unfriend, unregister, mileage, userBoard). */
fun Store.userJson(uid: String?): JsonObject {
    val u = get("users", uid) ?: get("virtualUsers", uid) ?: return obj("uid" to uid, "name" to null, "photo" to null)
    val board = activity(uid!!)
    val point = board.i("reviewsV2")!! * 10 + all("posts").count { it.s("uid") == uid } * 5 + board.i("thanks")!!
    return obj(
        "uid" to uid, "name" to u.s("name"), "photo" to u.s("photo"), "unfriend" to false, "unregister" to (u.b("unregister") == true),
        "mileage" to obj("level" to 1 + point / 100, "point" to point, "badges" to emptyList<Any>()),
        "userBoard" to board,
    )
}

fun Store.activity(uid: String): JsonObject {
    val reviews = find("reviews") { it.s("uid") == uid }
    val thanks = all("posts").filter { it.s("uid") == uid }.sumOf { it.strs("thanks").size } +
        reviews.sumOf { it.strs("likes").size }
    return obj(
        "trips" to find("trips") { uid in it.strs("members") }.size, "reviews" to reviews.size,
        "thanks" to thanks, "reports" to 0,
        "reviewsV2" to reviews.size, "itineraries" to 0,
    )
}

fun Store.notify(uid: String?, actor: String, msg: String, target: String, icon: String = "ETC") {
    if (uid == null || uid == actor) return
    val id = nextId()
    // The target is an app deep link (triple:///community/posts/1), which the notification list opens.
    put("notifications", id, obj("id" to id.toLong(), "uid" to uid, "target" to "triple://$target", "createdAt" to now(), "msg" to msg,
        "category" to "NONE", "iconType" to icon, "iconUrl" to get("users", actor)?.s("photo"), "read" to false))
}

private fun Store.mail(to: String, kind: String, code: String) {
    val id = nextId()
    put("mails", id, obj("id" to id, "to" to to, "kind" to kind, "code" to code, "createdAt" to now()))
}

private fun Store.issueIdToken(identity: JsonObject): JsonObject {
    val idToken = token()
    val refresh = token()
    put("idTokens", idToken, obj("localId" to identity.s("localId")))
    // The ID token is stored with no expiry, so it stays valid here until its identity is deleted,
    // though Firebase ID tokens expire after the hour that expiresIn states. The refresh token is
    // not stored anywhere here, so it cannot be exchanged for a new ID token the way Firebase's
    // token endpoint allows.
    return obj("kind" to "identitytoolkit#Response", "localId" to identity.s("localId"), "email" to identity.s("email"),
        "displayName" to identity.s("displayName"), "idToken" to idToken, "refreshToken" to refresh, "expiresIn" to "3600",
        "registered" to true)
}

private fun Store.session(user: JsonObject): JsonObject {
    val key = token()
    put("sessions", key, obj("uid" to user.s("uid")))
    return obj("isDormant" to false, "sessionKey" to key, "userId" to user.s("uid"), "reactivationToken" to null,
        "name" to user.s("name"), "email" to user.s("email"), "dormantFrom" to null)
}

private fun Store.appTokens(uid: String, deviceId: String?): JsonObject {
    val access = token()
    val refresh = token()
    put("sessions", access, obj("uid" to uid, "deviceId" to deviceId, "refreshToken" to refresh))
    put("refreshTokens", refresh, obj("uid" to uid, "deviceId" to deviceId, "accessToken" to access))
    return obj("accessToken" to access, "refreshToken" to refresh)
}

private fun Call.agreement(field: String): JsonObject {
    val agreed = body.b("agreement") ?: false
    user.set(field, agreed).set(field + "At", now())
    return obj("agreement" to agreed, "createdAt" to now(), "message" to null)
}

private fun Call.savePhoto(part: Part?): String? {
    part ?: return null
    val id = store.nextId()
    store.put("media", id, obj("id" to id, "type" to (part.type ?: "image/jpeg"), "bytes" to java.util.Base64.getEncoder().encodeToString(part.bytes)))
    return "http://127.0.0.1:${LocalApiServer.PORT}/media/$id"
}

fun accountRoutes(r: Router) {
    // ---- identity backend for the Firebase Auth stand-in (Firebase REST-style paths and error shape) ----
    r.post("/identitytoolkit/v1/accounts:signUp") {
        val email = body.req("email").lowercase()
        val password = body.req("password")
        if (!Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email)) throw idError("INVALID_EMAIL")
        if (password.length < 6) throw idError("WEAK_PASSWORD : Password should be at least 6 characters")
        if (store.all("identities").any { it.s("email") == email }) throw idError("EMAIL_EXISTS")
        val salt = store.token()
        val identity = obj("localId" to store.nextId(), "email" to email, "provider" to "password", "salt" to salt,
            "hash" to store.hash(password, salt), "createdAt" to now())
        store.put("identities", identity.s("localId")!!, identity)
        store.issueIdToken(identity)
    }
    r.post("/identitytoolkit/v1/accounts:signInWithPassword") {
        val email = body.req("email").lowercase()
        val identity = store.all("identities").firstOrNull { it.s("email") == email && it.s("provider") == "password" }
            ?: throw idError("EMAIL_NOT_FOUND")
        // Failed attempts are neither counted nor throttled, so this stub never answers
        // TOO_MANY_ATTEMPTS_TRY_LATER as Firebase does after repeated wrong passwords.
        if (store.hash(body.req("password"), identity.s("salt")!!) != identity.s("hash")) throw idError("INVALID_PASSWORD")
        store.issueIdToken(identity)
    }
    r.post("/identitytoolkit/v1/accounts:createAuthUri") {
        val email = (body.s("identifier") ?: body.req("email")).lowercase()
        val methods = store.all("identities").filter { it.s("email") == email }.map { if (it.s("provider") == "password") "password" else it.s("provider") }
        obj("kind" to "identitytoolkit#CreateAuthUriResponse", "registered" to methods.isNotEmpty(), "signinMethods" to methods, "allProviders" to methods)
    }
    r.post("/identitytoolkit/v1/accounts:sendOobCode") {
        // Whatever requestType is sent, this stub always requires an e-mail address with a
        // password identity and always mails a password-reset code. Firebase instead takes an
        // idToken for VERIFY_EMAIL and handles the other request types differently.
        val email = body.req("email").lowercase()
        store.all("identities").firstOrNull { it.s("email") == email && it.s("provider") == "password" } ?: throw idError("EMAIL_NOT_FOUND")
        val code = store.token()
        store.put("oobCodes", code, obj("email" to email, "requestType" to (body.s("requestType") ?: "PASSWORD_RESET")))
        store.mail(email, "PASSWORD_RESET", code)
        obj("kind" to "identitytoolkit#GetOobConfirmationCodeResponse", "email" to email)
    }
    r.post("/identitytoolkit/v1/accounts:resetPassword") {
        val code = body.req("oobCode")
        // Codes here never expire, unlike Firebase action codes. As in Firebase, a request without
        // newPassword only checks the code and gives back its e-mail address.
        val email = store.get("oobCodes", code)?.s("email") ?: throw idError("INVALID_OOB_CODE")
        body.s("newPassword")?.let { pw ->
            if (pw.length < 6) throw idError("WEAK_PASSWORD : Password should be at least 6 characters")
            val identity = store.all("identities").first { it.s("email") == email && it.s("provider") == "password" }
            val salt = store.token()
            identity.set("salt", salt).set("hash", store.hash(pw, salt))
            store.remove("oobCodes", code)
        }
        obj("kind" to "identitytoolkit#ResetPasswordResponse", "email" to email, "requestType" to "PASSWORD_RESET")
    }
    r.post("/identitytoolkit/v1/accounts:delete") {
        val localId = store.identityOf(body.req("idToken"))?.s("localId") ?: throw idError("INVALID_ID_TOKEN")
        store.remove("identities", localId)
        store.table("idTokens").values.removeIf { it.s("localId") == localId }
        obj("kind" to "identitytoolkit#DeleteAccountResponse")
    }
    // What the server "sent" (reset codes, e-mail and SMS codes): the stand-in for a mailbox.
    r.get("/dev/mails") { store.all("mails").filter { contains(it.s("to"), q("to")) }.reversed() }
    r.get("/media/{id}") {
        val m = store.must("media", p("id"))
        Blob(java.util.Base64.getDecoder().decode(m.s("bytes")), m.s("type")!!)
    }

    // ---- registration and sessions ----
    val register: Call.() -> Any? = {
        val identity = store.identityOf(body.req("token")) ?: throw ApiError(401, "InvalidTokenException", "Invalid authentication token")
        if (store.userOfIdentity(identity.s("localId")) != null) throw ApiError(409, "AlreadyRegisteredException", "This account is already registered")
        val email = body.s("email") ?: identity.s("email")
        if (path.endsWith("/email")) {
            val v = store.get("emailAuths", body.s("emailVerificationToken"))
            if (v == null || v.b("verified") != true || !v.s("email").equals(email, true))
                throw ApiError(400, "EmailVerificationException", "The e-mail address is not verified")
        }
        val name = body.req("name").trim()
        val uid = store.nextId()
        val user = obj("uid" to uid, "identity" to identity.s("localId"), "name" to name, "email" to email,
            "photo" to (savePhoto(parts.values.firstOrNull { it.fileName != null }) ?: body.s("photo")),
            "gender" to body.s("gender"), "createdAt" to now(), "device" to body.o("device"),
            "agreementWithUsingLocation" to (body.b("locationAgreement") ?: false), "agreementWithUsingAlarm" to true,
            "isMarketingPushAgreed" to (body.b("marketingAgreement") ?: false),
            "isMarketingEmailAgreed" to (body.b("marketingAgreement") ?: false),
            "isMarketingSmsAgreed" to (body.b("marketingAgreement") ?: false),
            "country" to "KR", "lang" to "ko")
        store.put("users", uid, user)
        store.session(user)
    }
    r.post("/users/register", register)
    r.post("/users/register/email", register)
    r.post("/users/session") {
        val identity = store.identityOf(body.req("token")) ?: throw ApiError(401, "InvalidTokenException", "Invalid authentication token")
        val user = store.userOfIdentity(identity.s("localId"))
            ?: throw ApiError(404, "TripleUserNotFoundException", "No user is registered for this account")
        body.o("device")?.let { user.set("device", it) }
        store.session(user)
    }
    r.post("/users/app-session") {
        val identity = store.identityOf(body.req("token")) ?: throw ApiError(401, "InvalidTokenException", "Invalid authentication token")
        val user = store.userOfIdentity(identity.s("localId")) ?: throw ApiError(404, "TripleUserNotFoundException", "USER_NOT_FOUND")
        store.appTokens(user.s("uid")!!, body.s("deviceId"))
    }
    // The web pages' session: the app's access token (or its session header) buys a session key for the web view's cookie;
    // it is kept with the device it was bought for, and ends when the app logs out there.
    r.post("/users/webview-session") {
        val holder = store.get("sessions", body.s("accessToken"))?.s("uid")?.let { store.get("users", it) } ?: user
        val key = store.session(holder).s("sessionKey")!!
        store.get("sessions", key)!!.set("web", true).set("deviceId", body.s("deviceId"))
        obj("deviceId" to body.s("deviceId"), "refreshToken" to body.s("refreshToken"), "accessToken" to body.s("accessToken"), "session" to key)
    }
    r.post("/users/app-session/token") {
        val old = store.remove("refreshTokens", body.req("refreshToken")) ?: throw ApiError(401, "InvalidRefreshTokenException", "Invalid refresh token")
        store.remove("sessions", old.s("accessToken"))
        store.appTokens(old.s("uid")!!, body.s("deviceId"))
    }
    r.post("/users/auth/email") {
        val email = body.req("email").lowercase()
        if (store.all("users").any { it.s("email").equals(email, true) && it.b("unregister") != true })
            throw ApiError(400, "DuplicatedEmailException", "This e-mail address is already in use")
        val token = store.token()
        val code = store.code(6)
        store.put("emailAuths", token, obj("email" to email, "code" to code, "verified" to false))
        store.mail(email, "EMAIL_VERIFICATION", code)
        obj("emailVerificationToken" to token)
    }
    r.post("/users/auth/email/verify") {
        val v = store.get("emailAuths", body.req("emailVerificationToken")) ?: throw ApiError(400, "EmailVerificationException", "Unknown verification")
        if (v.s("code") != body.req("authCode")) throw ApiError(400, "InvalidAuthCodeException", "The code does not match")
        v.set("verified", true)
        null
    }
    // SMS verification: the code goes to the "mailbox" under the phone number; a match verifies the number for the user.
    r.post("/users/smscert/request") {
        val phone = body.req("phoneNumber")
        val phoneId = store.nextId()
        val code = store.code(6)
        store.put("smsCerts", phoneId, obj("phoneNumber" to phone, "os" to body.s("os"), "code" to code, "uid" to me?.s("uid")))
        store.mail(phone, "SMS_VERIFICATION", code)
        obj("success" to true, "status" to 200, "message" to null, "phoneId" to phoneId, "expired" to 180)
    }
    r.post("/users/smscert/verify") {
        val cert = store.must("smsCerts", body.req("phoneId"), "phone verification")
        if (cert.s("code") != body.req("code")) return@post obj("success" to false, "status" to 400, "message" to "The code does not match")
        (me ?: store.get("users", cert.s("uid")))?.set("userPhone", obj("phoneId" to body.s("phoneId"), "phoneNumber" to cert.s("phoneNumber"),
            "os" to cert.s("os"), "verifiedAt" to now()))
        obj("success" to true, "status" to 200, "message" to null)
    }
    r.post("/users/mail/resetpw") {
        val email = q("email")?.lowercase() ?: throw ApiError(400, "BadRequestException", "email is required")
        store.all("identities").firstOrNull { it.s("email") == email && it.s("provider") == "password" }
            ?: throw ApiError(404, "TripleUserNotFoundException", "No account uses this e-mail address")
        val code = store.token()
        store.put("oobCodes", code, obj("email" to email, "requestType" to "PASSWORD_RESET"))
        store.mail(email, "PASSWORD_RESET", code)
        null
    }
    // A verification link for the signed-in user's own e-mail address.
    r.post("/users/mail/verify") {
        val email = user.s("email") ?: throw ApiError(400, "BadRequestException", "No e-mail address on this account")
        store.mail(email, "EMAIL_VERIFICATION", store.token())
        null
    }
    // The signed-in user's invitation to the app: a code kept on the user and the link that carries it.
    r.get("/invitations") {
        val code = user.s("invitationCode") ?: store.code(8).also { user.set("invitationCode", it) }
        obj("code" to code, "url" to "http://127.0.0.1:${LocalApiServer.PORT}/invitations/$code")
    }
    // A user enters another user's invitation code: the inviter is recorded; an unknown code is a bad request.
    r.put("/invitations/{code}") {
        val inviter = store.find("users") { it.s("invitationCode") == p("code") }.firstOrNull()
            ?: throw ApiError(400, "InvalidInvitationCodeException", "No invitation with code ${p("code")}")
        user.set("invitedBy", inviter.s("uid"))
        null
    }
    // ---- current user and profile ----
    r.get("/users/me") {
        val u = user
        store.userJson(u.s("uid")).also { me ->
            listOf("agreementWithUsingLocation", "agreementWithUsingAlarm", "isMarketingPushAgreed", "isMarketingEmailAgreed",
                "isMarketingSmsAgreed").forEach { me.set(it, u.b(it) ?: false) }
            me.set("userPhone", u.o("userPhone")).set("email", u.s("email")).set("country", u.s("country"))
                .set("lang", u.s("lang")).set("nolConnected", false).set("nolConnectedAt", null)
        }
    }
    r.get("/users/{id}") {
        store.must("users", p("id"), "user")
        store.userJson(p("id")).set("unfriend", me?.let { store.get("blocks", it.s("uid") + ":" + p("id")) } != null)
    }
    // Blocking another user (the app's "unfriend" routes): their profile then reads as blocked for the blocker.
    r.post("/users/unfriend") {
        val target = body.req("target")
        store.must("users", target, "user")
        store.put("blocks", "$uid:$target", obj("uid" to uid, "target" to target, "createdAt" to now()))
        null
    }
    r.delete("/users/unfriend/{userId}") { store.remove("blocks", "$uid:${p("userId")}"); null }
    r.get("/users/count") { store.activity(uid) }
    // The user's identity verification; a user who hasn't verified has none (404).
    r.get("/users/namecheck") { user.o("selfAuth") ?: throw ApiError(404, "NotFoundException", "No identity verification for this user") }
    r.put("/users/name") { user.set("name", body.req("name").trim()); null }
    r.put("/users/photo") { user.set("photo", savePhoto(parts.values.firstOrNull()) ?: throw ApiError(400, "BadRequestException", "photo is required")); null }
    r.put("/users/agreement/location") { agreement("agreementWithUsingLocation") }
    r.put("/users/agreement/alarm") { agreement("agreementWithUsingAlarm") }
    r.put("/users/marketing-agreement/{type}") {
        agreement("isMarketing" + p("type").lowercase().replaceFirstChar { it.uppercase() } + "Agreed")
    }
    r.put("/users/device") { user.set("device", body); null }
    r.put("/users/logout") {
        val id = uid
        val ended = store.remove("sessions", headers["tp_se"])
        ended?.s("refreshToken")?.let { store.remove("refreshTokens", it) }
        store.table("sessions").values.removeIf { it.b("web") == true && it.s("uid") == id && it.s("deviceId") == ended?.s("deviceId") }
        null
    }
    r.delete("/users") {
        val id = uid
        user.set("unregister", true).set("unregisteredAt", now())
        store.table("sessions").values.removeIf { it.s("uid") == id }
        store.table("refreshTokens").values.removeIf { it.s("uid") == id }
        null
    }
    // ---- notifications (paths for the app's NotificationApi) ----
    r.get("/notifications") {
        val list = store.find("notifications") { it.s("uid") == uid }.reversed()
        paginated(list.map { n -> n.deepCopy().also { it.remove("uid") } }, qi("page", 0), qi("size", 20))
    }
    r.get("/notifications/count") { obj("count" to store.find("notifications") { it.s("uid") == uid && it.b("read") != true }.size) }
    // Customer-service notices (category CS) not read yet: the newest is the domain.
    r.get("/notifications/cs") {
        val n = store.find("notifications") { it.s("uid") == uid && it.s("category") == "CS" && it.b("read") != true }.lastOrNull()
        obj("isPresent" to (n != null), "domain" to n?.deepCopy()?.also { it.remove("uid") })
    }
    r.put("/notifications/read") { store.find("notifications") { it.s("uid") == uid }.forEach { it.set("read", true) }; null }
    r.put("/notifications/{id}/react") {
        val n = store.must("notifications", p("id"), "notification")
        if (n.s("uid") != uid) throw ApiError(403, "ForbiddenException", "Not your notification")
        n.set("read", true)
        null
    }
}
