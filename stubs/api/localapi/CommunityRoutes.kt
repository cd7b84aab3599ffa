// Stand-in for the app backend's community endpoints: country categories (seed), posts with
// thanks reactions, search, and the reply service (replies to posts and reviews, child replies,
// likes, boards). Part of LocalApiServer.
package localapi

import com.google.gson.JsonObject
import java.time.LocalDate

private fun Store.countries(): List<Pair<JsonObject, JsonObject>> =
    seedList("communityCategories").flatMap { top -> top.objs("countries").map { top to it } }

private fun Store.country(id: String?) = countries().firstOrNull { it.second.s("id") == id }

private fun Store.countryJson(top: JsonObject, c: JsonObject): JsonObject {
    val geos = c.strs("geotags")
    val today = LocalDate.now()
    val trips = find("trips") { t -> t.objs("geotags").any { it.s("id") in geos } && day(t.s("endDate"))?.isBefore(today) == false }
    return obj("id" to c.s("id"), "name" to c.s("name"), "topLevelCategory" to obj("id" to top.s("id"), "name" to top.s("name")),
        "tags" to obj("geotags" to geos.map { obj("id" to it, "name" to geotagName(it)?.s("primary"), "type" to "geotag") },
            "months" to (1..12).map { obj("id" to "month-$it", "name" to "$it", "type" to "month") },
            "topics" to c.objs("topics").map { obj("id" to it.s("id"), "name" to it.s("title"), "type" to "topic") }),
        "preparingTripCount" to trips.count { day(it.s("startDate"))!!.isAfter(today) },
        "onTripCount" to trips.count { !day(it.s("startDate"))!!.isAfter(today) },
        "geotags" to geos.map { obj("id" to it, "type" to "region", "names" to geotagName(it)) },
        "image" to mediaOf(c.s("image")), "isAllCategory" to false)
}

private fun Store.snapshot(tripId: String?): JsonObject? = get("trips", tripId)?.let { t ->
    val start = day(t.s("startDate")); val end = day(t.s("endDate"))
    obj("tripId" to t.s("id"), "tripStartDate" to start?.toString(), "tripEndDate" to end?.toString(), "tripStatus" to null,
        "geotags" to tripJson(t).get("geotags"))
}

fun Store.postJson(p: JsonObject, viewer: String?): JsonObject {
    val (root, child) = replyCounts("post", p.s("id"))
    val topics = country(p.s("countryCategoryId"))?.second?.objs("topics").orEmpty()
    return obj("id" to p.s("id"), "user" to userJson(p.s("uid")),
        "source" to obj("tripSnapshot" to (p.o("tripSnapshot") ?: snapshot(p.s("tripId"))), "title" to p.s("title"), "content" to p.s("content"), "images" to p.get("images")),
        "reactionsCount" to obj("like" to obj("count" to p.strs("thanks").size, "haveMine" to (viewer in p.strs("thanks")))),
        "publishedAt" to p.l("publishedAt"), "blindedAt" to null,
        "replyBoard" to obj("id" to "post:${p.s("id")}", "resourceType" to "post", "resourceId" to p.s("id"), "rootMessagesCount" to root, "childMessagesCount" to child),
        "countryCategoryId" to p.s("countryCategoryId"),
        "topics" to p.strs("topics").mapNotNull { id -> topics.firstOrNull { it.s("id") == id }?.let { obj("id" to id, "title" to it.s("title")) } })
}

/** A post as the main screen's community section lists it: with its community and the link that opens it. */
fun Store.sectionPostJson(p: JsonObject): JsonObject = postJson(p, null).apply {
    country(p.s("countryCategoryId"))?.let { (top, c) -> add("countryCategory", countryJson(top, c)) }
    add("deletedAt", null)
    addProperty("target", "triple:///community/posts/${p.s("id")}")
}

private fun Call.postFilter(p: JsonObject, keyword: String? = null): Boolean {
    val snap = p.o("tripSnapshot") ?: store.snapshot(p.s("tripId"))
    val geos = qlist("geotagTagIds")
    val months = qlist("monthTagIds").map { it.removePrefix("month-") }
    val start = day(snap?.s("tripStartDate")); val end = day(snap?.s("tripEndDate"))
    return p.s("countryCategoryId") in qlist("countryCategoryIds") &&
        (geos.isEmpty() || snap?.objs("geotags")?.any { it.s("id") in geos } == true) &&
        (months.isEmpty() || start?.monthValue?.toString() in months) &&
        (q("topicTagId") == null || q("topicTagId") in p.strs("topics")) &&
        (q("onTrip") != "true" || (start != null && end != null && !LocalDate.now().isBefore(start) && !LocalDate.now().isAfter(end))) &&
        (keyword.isNullOrBlank() || contains(p.s("title"), keyword) || contains(p.s("content"), keyword))
}

/** A post; a deleted one answers 302 with the deleted post (its id, deletion time and community), as the app expects. */
private fun Call.post(): JsonObject = store.get("posts", p("postId")) ?: store.get("deletedPosts", p("postId"))?.let { d ->
    val (top, c) = store.country(d.s("countryCategoryId"))!!
    throw ApiError(302, "DeletedPostException", "Post ${d.s("id")} was deleted", obj("id" to d.s("id"), "deletedAt" to d.l("deletedAt"), "countryCategory" to store.countryJson(top, c)))
} ?: store.must("posts", p("postId"), "post")
private fun Call.ownPost(): JsonObject = post().also { if (it.s("uid") != uid) throw ApiError(403, "ForbiddenException", "Not your post") }

private fun Call.writePost(p: JsonObject) {
    val title = body.req("title"); val content = body.req("content")
    body.s("tripId")?.let { trip(it) }
    p.set("title", title).set("content", content).set("images", body.arr("images").filter { !it.isJsonNull }).set("topics", body.strs("topics"))
        .set("tripId", body.s("tripId")).set("tripSnapshot", body.o("tripSnapshot") ?: store.snapshot(body.s("tripId"))).set("updatedAt", now())
}

// ---- replies ----

private fun Store.displayUser(uid: String?, viewer: String?): JsonObject? = uid?.let {
    val u = userJson(it)
    obj("name" to u.s("name").orEmpty(), "href" to "/users/$it", "profileImage" to u.s("photo").orEmpty(), "badges" to emptyList<Any>(), "unfriended" to u.b("unfriend"))
}

fun Store.replyJson(r: JsonObject, viewer: String?, withChildren: Boolean = true): JsonObject {
    val mine = viewer != null && r.s("uid") == viewer
    val children = find("replies") { it.s("parentId") == r.s("id") && it.b("deleted") != true }
    val mentioned = r.s("mentionedUserUid")
    val deleted = r.b("deleted") == true
    return obj("id" to r.s("id"), "parentId" to r.s("parentId"), "writer" to displayUser(r.s("uid"), viewer),
        "sourceContent" to obj("text" to if (deleted) null else r.s("content"), "markdownText" to if (deleted) null else r.s("content"),
            "mentionedUser" to displayUser(mentioned, viewer)),
        "actionSpecifications" to obj("reaction" to !deleted, "report" to !mine, "delete" to mine,
            "reply" to obj("toMessageId" to r.s("id"), "mentioningUserName" to userName(r.s("uid")), "mentioningUserUid" to r.s("uid"), "mentioningUserHref" to "/users/${r.s("uid")}"),
            "edit" to if (mine) obj("mentionedUserName" to mentioned?.let { userName(it) }, "mentionedUserUid" to mentioned, "mentionedUserHref" to mentioned?.let { "/users/$it" }) else null),
        "childrenCount" to children.size, "children" to if (withChildren) children.take(3).map { replyJson(it, viewer, false) } else null,
        "reactions" to obj("like" to obj("count" to r.strs("likes").size, "haveMine" to (viewer in r.strs("likes")))),
        "blinded" to false, "deleted" to deleted, "isMine" to mine, "createdAt" to r.l("createdAt"), "updatedAt" to r.l("updatedAt"),
        "attachments" to (r.get("attachments")?.takeIf { it.isJsonArray } ?: emptyList<Any>()), "internalPayload" to null)
}

private fun Call.reply(): JsonObject = store.must("replies", p("messageId"), "reply")

private val REPORT_REASONS = listOf("spam" to "Spam or advertising", "abuse" to "Abusive language", "privacy" to "Personal information")

/** What a report is about must exist (a post, a reply or a review). */
private fun Call.reported(): JsonObject = when (kind(p("resourceType"))) {
    "post" -> store.must("posts", p("resourceId"), "post")
    "review", "reviews" -> store.must("reviews", p("resourceId"), "review")
    else -> store.must("replies", p("resourceId"), "reply")
}

/** The app names a community post's replies by resource type COMMUNITY (writing) or "community" (listing): both are posts here. */
private fun kind(type: String?): String? = if (type.equals("community", ignoreCase = true)) "post" else type

/** The owner of what a reply is about (a post or a review), to notify. */
private fun Store.resourceOwner(type: String?, id: String?): String? = when (type) {
    "post" -> get("posts", id)?.s("uid")
    "review" -> get("reviews", id)?.s("uid")
    else -> null
}

private fun Call.newReply(resourceType: String, resourceId: String, parent: JsonObject?): JsonObject {
    val content = body.req("content")
    if (parent == null && store.resourceOwner(resourceType, resourceId) == null && resourceType in listOf("post", "review"))
        throw ApiError(404, "NotFoundException", "No $resourceType $resourceId")
    val id = store.nextId()
    val r = store.put("replies", id, obj("id" to id, "uid" to uid, "resourceType" to resourceType, "resourceId" to resourceId,
        "parentId" to parent?.let { it.s("parentId") ?: it.s("id") }, "content" to content, "mentionedUserUid" to body.s("mentionedUserUid"),
        "attachments" to body.get("attachments"), "likes" to emptyList<String>(), "createdAt" to now(), "updatedAt" to now()))
    val target = if (resourceType == "post") "/community/posts/$resourceId" else "/${resourceType}s/$resourceId"
    store.notify(store.resourceOwner(resourceType, resourceId), uid, "${user.s("name")}: $content", target)
    parent?.let { store.notify(it.s("uid"), uid, "${user.s("name")}: $content", target) }
    return store.replyJson(r, uid)
}

// ---- local chat rooms (lanravo): one room per seed region, in the community categories whose geotags hold it ----

internal fun Store.roomJson(region: JsonObject): JsonObject {
    val id = region.s("id")
    val (top, country) = countries().firstOrNull { id in it.second.strs("geotags") } ?: (null to null)
    val today = LocalDate.now()
    val travelling = find("trips") { t -> t.objs("geotags").any { it.s("id") == id } &&
        day(t.s("startDate"))?.isAfter(today) == false && day(t.s("endDate"))?.isBefore(today) == false }
    return obj("id" to id, "title" to region.o("names")?.s("primary"),
        "geotag" to obj("id" to id, "type" to "region", "source" to obj("regionCategory" to region.o("category"), "names" to region.o("names"))),
        "lastMessage" to null, "topLevelCategory" to top?.let { obj("id" to it.s("id"), "name" to it.s("name")) },
        "countryCategory" to country?.let { obj("id" to it.s("id"), "name" to it.s("name")) },
        "travelingUsers" to obj("count" to travelling.size, "recordedAt" to now()))
}

/** The region whose seed places lie nearest to the point, within 50 km; null without a point. */
private fun Store.regionAt(regions: List<JsonObject>, lat: Double?, lng: Double?): JsonObject? {
    if (lat == null || lng == null) return null
    fun km(p: JsonObject) = Math.hypot(p.d("lat")!! - lat, (p.d("lon")!! - lng) * Math.cos(Math.toRadians(lat))) * 111.2
    return regions.mapNotNull { r -> seedList("pois").filter { it.s("regionId") == r.s("id") && it.d("lat") != null }.minOfOrNull(::km)?.let { r to it } }
        .filter { it.second <= 50 }.minByOrNull { it.second }?.first
}

private fun Store.roomsAnswer(regions: List<JsonObject>, lat: Double?, lng: Double?) =
    obj("availableRoom" to regionAt(regions, lat, lng)?.let { roomJson(it) }, "candidateRooms" to regions.map { roomJson(it) })

// ---- Cloudinary-style uploads (the manifest's CLOUDINARY_URL points the SDK's upload_prefix here) ----

private fun Call.part(name: String): String? = parts[name]?.bytes?.toString(Charsets.UTF_8)

fun communityRoutes(r: Router) {
    r.get("/community/top-level-categories") {
        store.seedList("communityCategories").map { top -> obj("id" to top.s("id"), "name" to top.s("name"),
            "countryCategories" to top.objs("countries").map { obj("id" to it.s("id"), "name" to it.s("name")) }) }
    }
    r.get("/community/country-categories") {
        val (top, c) = store.countries().firstOrNull { q("geotagId") in it.second.strs("geotags") }
            ?: throw ApiError(404, "NotFoundException", "No community for ${q("geotagId")}")
        store.countryJson(top, c)
    }
    r.get("/community/country-categories/{countryCategoryId}") {
        val (top, c) = store.country(p("countryCategoryId")) ?: throw ApiError(404, "NotFoundException", "No community ${p("countryCategoryId")}")
        store.countryJson(top, c)
    }
    r.get("/community/posts") {
        val list = store.all("posts").reversed().filter { postFilter(it) }
        val after = q("lastPostId")?.let { id -> list.indexOfFirst { it.s("id") == id } + 1 } ?: 0
        list.drop(after).take(qi("size", 20)).map { store.postJson(it, me?.s("uid")) }
    }
    r.get("/community/search/posts") {
        val list = store.all("posts").reversed().filter { postFilter(it, q("keyword")) }
        obj("posts" to list.drop(qi("from", 0)).take(qi("size", 20)).map { store.postJson(it, me?.s("uid")) },
            "queryId" to (q("queryId") ?: store.nextId()))
    }
    r.post("/community/posts") {
        store.country(body.req("countryCategoryId")) ?: throw ApiError(404, "NotFoundException", "No community ${body.s("countryCategoryId")}")
        val id = store.nextId()
        val p = obj("id" to id, "uid" to uid, "countryCategoryId" to body.s("countryCategoryId"), "thanks" to emptyList<String>(), "publishedAt" to now())
        writePost(p)
        store.postJson(store.put("posts", id, p), uid)
    }
    r.get("/community/posts/{postId}") { store.postJson(post(), me?.s("uid")) }
    // What a share of the post carries: its title and content, its web link, and its first image (else its community's).
    r.get("/community/posts/{postId}/share") {
        val it = post()
        val link = "http://127.0.0.1:${LocalApiServer.PORT}/community/posts/${it.s("id")}"
        val image = it.objs("images").firstOrNull() ?: store.mediaOf(store.country(it.s("countryCategoryId"))?.second?.s("image"))
        obj("shortLink" to link, "image" to image, "title" to it.s("title"), "message" to it.s("content").orEmpty(), "permalink" to link)
    }
    r.put("/community/posts/{postId}") { val p = ownPost(); writePost(p); store.postJson(p, uid) }
    r.delete("/community/posts/{postId}") {
        val p = ownPost()
        store.remove("posts", p.s("id"))
        store.put("deletedPosts", p.s("id")!!, obj("id" to p.s("id"), "countryCategoryId" to p.s("countryCategoryId"), "deletedAt" to now()))
        store.table("replies").values.removeIf { it.s("resourceType") == "post" && it.s("resourceId") == p.s("id") }
        null
    }
    r.post("/community/reactions/thanks/posts/{postId}") {
        val p = post()
        if (uid !in p.strs("thanks")) {
            p.set("thanks", p.strs("thanks") + uid)
            store.notify(p.s("uid"), uid, "${user.s("name")} thanked your post", "/community/posts/${p.s("id")}")
        }
        null
    }
    r.delete("/community/reactions/thanks/posts/{postId}") { post().let { it.set("thanks", it.strs("thanks") - uid) }; null }
    // replies
    r.post("/reply/messages") { newReply(kind(body.req("resourceType"))!!, body.req("resourceId"), null) }
    // Newest first, page by page: the app reverses each page and puts the row that loads older ones on top.
    r.get("/reply/messages") {
        val list = store.find("replies") { it.s("resourceType") == kind(q("resourceType")) && it.s("resourceId") == q("resourceId") && it.s("parentId") == null }
            .filter { it.b("deleted") != true || store.find("replies") { c -> c.s("parentId") == it.s("id") }.isNotEmpty() }.reversed()
        val size = qi("size", 20)
        list.drop(qi("page", 0) * size).take(size).map { store.replyJson(it, me?.s("uid")) }
    }
    r.get("/reply/messages/{messageId}") { store.replyJson(reply(), me?.s("uid")) }
    r.put("/reply/messages/{messageId}") {
        val rp = reply()
        if (rp.s("uid") != uid) throw ApiError(403, "ForbiddenException", "Not your reply")
        rp.set("content", body.req("content")).set("mentionedUserUid", body.s("mentionedUserUid")).set("attachments", body.get("attachments")).set("updatedAt", now())
        store.replyJson(rp, uid)
    }
    r.delete("/reply/messages/{messageId}") {
        val rp = reply()
        if (rp.s("uid") != uid) throw ApiError(403, "ForbiddenException", "Not your reply")
        if (store.find("replies") { it.s("parentId") == rp.s("id") && it.b("deleted") != true }.isEmpty()) store.remove("replies", rp.s("id"))
        else rp.set("deleted", true)
        null
    }
    r.post("/reply/messages/{messageId}/messages") { val parent = reply(); newReply(parent.s("resourceType")!!, parent.s("resourceId")!!, parent) }
    r.get("/reply/messages/{messageId}/messages") {
        val rp = reply()
        val list = store.find("replies") { it.s("parentId") == rp.s("id") && it.b("deleted") != true }.let { if (q("order") == "desc") it.reversed() else it }
        val size = qi("size", 10)
        list.drop(qi("page", 0) * size).take(size).map { store.replyJson(it, me?.s("uid"), false) }
    }
    r.put("/reply/messages/{messageId}/like") { reply().let { if (uid !in it.strs("likes")) it.set("likes", it.strs("likes") + uid) }; null }
    r.delete("/reply/messages/{messageId}/like") { reply().let { it.set("likes", it.strs("likes") - uid) }; null }
    // content reports (posts, replies, reviews): the form's specification, and the report itself
    r.get("/content-moderation/report/{resourceType}/{resourceId}") {
        reported()
        obj("specification" to obj("email" to obj("required" to false, "placeHolder" to "E-mail"),
            "type" to obj("required" to true, "placeHolder" to "Reason", "options" to REPORT_REASONS.map { (id, reason) -> obj("id" to id, "reason" to reason) }),
            "comment" to obj("required" to true, "placeHolder" to "Tell us more", "maxLength" to 500), "media" to obj("maxCount" to 3),
            "messages" to obj("title" to "Report", "cancel" to "Cancel", "complete" to "Reported")))
    }
    r.post("/content-moderation/report/{resourceType}/{resourceId}") {
        reported()
        val type = body.req("type")
        if (REPORT_REASONS.none { it.first == type }) throw ApiError(400, "BadRequestException", "Unknown reason $type")
        val id = store.nextId()
        store.put("reports", id, obj("id" to id, "uid" to uid, "resourceType" to kind(p("resourceType")), "resourceId" to p("resourceId"), "type" to type,
            "comment" to body.req("comment"), "email" to body.s("email"), "media" to body.strs("media"), "createdAt" to now()))
        null
    }
    r.get("/reply/resources/{resourceType}/boards") {
        qlist("ids").map { id ->
            val (root, child) = store.replyCounts(p("resourceType"), id)
            obj("resourceType" to p("resourceType"), "resourceId" to id, "rootMessagesCount" to root, "childMessagesCount" to child,
                "pinnedMessagesCount" to 0, "pinnedMessages" to emptyList<Any>())
        }
    }
    // local chat rooms of a region, of a community (the one at the user's point is available), of a region at a point
    r.get("/lanravo/rooms/regions/{regionId}") { obj("candidateRooms" to listOfNotNull(store.seedItem("regions", p("regionId"))).map { store.roomJson(it) }) }
    r.get("/lanravo/rooms/community/{countryCategoryId}") {
        val geotags = store.country(p("countryCategoryId"))?.second?.strs("geotags") ?: throw ApiError(404, "NotFoundException", "No such community")
        store.roomsAnswer(geotags.mapNotNull { store.seedItem("regions", it) }, q("lat")?.toDouble(), q("lng")?.toDouble())
    }
    r.get("/lanravo/rooms/check-location") {
        val region = store.seedItem("regions", q("region_id")) ?: throw ApiError(404, "NotFoundException", "No such region")
        store.roomsAnswer(listOf(region), q("lat")?.toDouble(), q("lng")?.toDouble())
    }

    // a signed upload with the parameters /media/cloudinary-token gave; answers as Cloudinary's upload API does
    r.post("/v1_1/{cloud}/{resourceType}/upload") {
        val publicId = part("public_id") ?: throw ApiError(400, "BadRequestException", "Missing public_id")
        val key = store.get("keys", "upload")
        // Only public_id and timestamp go into the signed string, and the timestamp's age is never
        // checked. Cloudinary signs every parameter sent except file, cloud_name, resource_type
        // and api_key, and it rejects a request as stale once its timestamp is more than an hour
        // old.
        if (key == null || part("api_key") != key.s("apiKey") ||
            part("signature") != store.hash(key.s("secret")!!, "public_id=$publicId&timestamp=${part("timestamp")}")) throw ApiError(401, "Unauthorized", "Invalid Signature")
        val bytes = parts["file"]?.bytes ?: throw ApiError(400, "BadRequestException", "Missing file")
        val input = javax.imageio.ImageIO.createImageInputStream(java.io.ByteArrayInputStream(bytes))
        // Only files that Java's ImageIO can read are accepted here, whatever resource type the
        // path names. Cloudinary also accepts video and raw files and many image formats that
        // ImageIO does not read.
        val reader = javax.imageio.ImageIO.getImageReaders(input).asSequence().firstOrNull() ?: throw ApiError(400, "BadRequestException", "Invalid image file")
        reader.input = input
        val format = reader.formatName.lowercase().replace("jpeg", "jpg")
        val version = now() / 1000
        val url = "http://${headers["host"]}/${p("cloud")}/image/upload/v$version/$publicId.$format"
        store.put("uploads", publicId, obj("bytes" to java.util.Base64.getEncoder().encodeToString(bytes), "format" to format))
        // The answer carries only some of the fields Cloudinary returns. Also, secure_url repeats
        // the plain http url, where Cloudinary gives an https address.
        obj("public_id" to publicId, "version" to version, "resource_type" to p("resourceType"), "format" to format,
            "width" to reader.getWidth(0), "height" to reader.getHeight(0), "bytes" to bytes.size, "url" to url, "secure_url" to url)
    }
    // Only public ids under media/ are served, and no transformation segment is understood. The
    // extension is dropped, so the bytes always come back in their uploaded format, whereas
    // Cloudinary converts the image to the format the extension names.
    r.get("/{cloud}/image/upload/{version}/media/{file}") {
        val upload = store.must("uploads", "media/" + p("file").substringBeforeLast('.'), "image")
        Blob(java.util.Base64.getDecoder().decode(upload.s("bytes")), "image/" + upload.s("format")!!.replace("jpg", "jpeg"))
    }
}
