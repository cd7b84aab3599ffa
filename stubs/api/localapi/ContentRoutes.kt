// Stand-in for the app backend's content endpoints: POIs (attractions, restaurants, hotels) and
// articles from the seed file, regions and geotags, search and typeahead, custom POIs, scraps,
// reviews, curation, the main screen's sections and the trip home's region cards. Part of LocalApiServer.
package localapi

import com.google.gson.JsonObject

fun Store.seedContent(id: String?): JsonObject? = seedItem("pois", id) ?: seedItem("articles", id)

/** The POI in the shape of the app's POI class, or null (articles and unknown ids). */
fun Store.poi(id: String?): JsonObject? = seedItem("pois", id)?.let { p ->
    val region = seedItem("regions", p.s("regionId"))
    obj("id" to p.s("id"), "type" to p.s("type"), "regionId" to p.s("regionId"), "names" to p.o("names"), "categories" to p.get("categories"),
        "areas" to p.get("areas"), "addresses" to obj("primary" to p.s("address"), "local" to p.s("address")),
        "geotags" to listOfNotNull(region?.let { obj("id" to it.s("id"), "type" to "region", "names" to it.o("names")) },
            p.s("zoneId")?.let { obj("id" to it, "type" to "zone", "names" to geotagName(it)) }),
        "comment" to p.s("comment"), "businessHours" to null, "readableBusinessHours" to null, "vicinity" to p.s("address"),
        "pointGeolocation" to obj("type" to "Point", "coordinates" to listOf(p.d("lon"), p.d("lat"))),
        "hasProduct" to false, "hasTnaProducts" to false, "image" to mediaOf(p.s("image")),
        "starRating" to p.i("starRating"), "pricing" to p.o("pricing"), "paths" to null)
}

fun Store.article(id: String?): JsonObject? = seedItem("articles", id)?.let { a ->
    obj("id" to a.s("id"), "regionId" to a.s("regionId"), "categories" to a.get("categories"), "title" to a.s("title"),
        "image" to mediaOf(a.s("image")), "summary" to a.s("summary"),
        "geotags" to listOfNotNull(seedItem("regions", a.s("regionId"))?.let { obj("id" to it.s("id"), "type" to "region", "names" to it.o("names")) }))
}

fun titleOf(raw: JsonObject): String = raw.o("names")?.s("primary") ?: raw.s("title").orEmpty()

internal fun Store.reviewsOf(type: String?, id: String?) = find("reviews") { it.s("resourceId") == id && (type == null || it.s("resourceType") == type) }

/** A content document with its review and scrap counts (HasReview / SearchedDocument shape). */
fun Store.doc(id: String): JsonObject? {
    val raw = seedContent(id) ?: return null
    val type = raw.s("type") ?: "article"
    val reviews = reviewsOf(null, id)
    return obj("id" to id, "title" to titleOf(raw), "type" to type, "source" to (poi(id) ?: article(id)), "image" to mediaOf(raw.s("image")),
        "nameOverride" to null, "reviewPoint" to (reviews.mapNotNull { it.d("rating") }.average().takeIf { !it.isNaN() } ?: 0.0),
        "reviewsCount" to reviews.size, "scrapsCount" to find("scraps") { it.s("contentId") == id }.size, "clusterId" to raw.s("clusterId"),
        "clusterCount" to (raw.s("clusterId")?.let { c -> seedList("pois").count { it.s("clusterId") == c } } ?: 0))
}

internal fun singular(t: String) = t.lowercase().removeSuffix("s")

private fun types(list: List<String>): Set<String> = list.flatMap { t ->
    when (singular(t)) { "all", "" -> listOf("attraction", "restaurant", "hotel", "article"); "poi" -> listOf("attraction", "restaurant", "hotel"); else -> listOf(singular(t)) }
}.toSet().ifEmpty { setOf("attraction", "restaurant", "hotel", "article") }

private fun dist2(raw: JsonObject, lat: Double, lon: Double): Double {
    val dLat = (raw.d("lat") ?: return Double.MAX_VALUE) - lat
    val dLon = (raw.d("lon")!! - lon) * Math.cos(Math.toRadians(lat))
    return dLat * dLat + dLon * dLon
}

/** Seed content filtered and sorted as the list and search requests ask. */
private fun Call.contents(req: JsonObject, keyword: String? = null): List<JsonObject> {
    val geotags = req.objs("geotags").mapNotNull { it.s("id") }.ifEmpty {
        req.s("tripId")?.let { store.get("trips", it) }?.objs("geotags")?.mapNotNull { it.s("id") }.orEmpty()
    }
    val wanted = types(req.strs("types"))
    val lat = req.d("lat"); val lon = req.d("lon")
    var list = (store.seedList("pois") + store.seedList("articles").map { it.deepCopy().set("type", "article") }).filter { c ->
        (c.s("type") ?: "article") in wanted && (geotags.isEmpty() || c.s("regionId") in geotags || c.s("zoneId") in geotags) &&
            (req.s("categoryId") == null || c.objs("categories").any { it.s("id") == req.s("categoryId") }) &&
            (req.s("clusterId") == null || c.s("clusterId") == req.s("clusterId")) &&
            (keyword.isNullOrBlank() || listOf(titleOf(c), c.o("names")?.s("en"), c.s("comment"), c.s("summary")).any { contains(it, keyword) })
    }
    if (lat != null && lon != null && req.i("distance") != null) {
        val range = req.i("distance")!! / 111_000.0
        list = list.filter { dist2(it, lat, lon) <= range * range }
    }
    return when {
        req.s("sortBy")?.contains("distance") == true && lat != null && lon != null -> list.sortedBy { dist2(it, lat, lon) }
        req.s("sortBy")?.contains("review") == true -> list.sortedByDescending { store.reviewsOf(null, it.s("id")).size }
        req.s("sortBy")?.contains("scrap") == true -> list.sortedByDescending { c -> store.find("scraps") { it.s("contentId") == c.s("id") }.size }
        else -> list
    }
}

fun Store.geotagJson(id: String?): JsonObject? {
    val g = seedItem("regions", id) ?: seedItem("zones", id) ?: return null
    val region = seedItem("regions", g.s("regionId")) ?: g
    return obj("id" to g.s("id"), "type" to if (seedItem("regions", id) != null) "region" else "zone", "createdAt" to null, "updatedAt" to null,
        "source" to obj("names" to g.o("names"), "featuredNames" to listOf(g.o("names")?.s("primary")), "geofence" to g.get("geofence"),
            "defaultRange" to 3000, "ranges" to listOf(1000, 3000, 5000), "languages" to region.get("languages"), "timeZone" to region.s("timeZone"),
            "currencies" to region.get("currencies"), "countryCode" to region.s("countryCode"), "popularKeywords" to region.get("popularKeywords"),
            "menu" to (g.get("menu") ?: region.get("menu")), "navigationConfig" to null, "media" to obj("backgroundImage" to mediaOf(g.s("image") ?: region.s("image")), "logoImage" to mediaOf(region.s("image"))),
            "attractionCategories" to null, "restaurantCategories" to null, "attractionFilters" to null, "restaurantFilters" to null,
            "attractionGeotags" to null, "restaurantGeotags" to null, "stale" to null, "foreignEntities" to null))
}

// ---- scraps ----

private fun Store.scrapContent(s: JsonObject): JsonObject {
    val d = doc(s.s("contentId")!!)
    return obj("type" to s.s("type"), "id" to s.s("contentId"), "source" to d?.get("source"), "regionId" to d?.o("source")?.s("regionId"),
        "title" to d?.s("title").orEmpty(), "image" to d?.get("image"), "scrapsCount" to (d?.i("scrapsCount") ?: 0),
        "reviewsCount" to (d?.i("reviewsCount") ?: 0), "reviewPoint" to (d?.d("reviewPoint") ?: 0.0))
}

private fun Call.myScraps() = store.find("scraps") { it.s("uid") == uid }.reversed()

private fun Call.scrap(idOrContent: String) = myScraps().firstOrNull { it.s("id") == idOrContent || it.s("contentId") == idOrContent }
    ?: throw ApiError(404, "NotFoundException", "No scrap $idOrContent")

private fun Store.scrapCount(scraps: List<JsonObject>) = obj("hotels" to scraps.count { it.s("type") == "hotel" },
    "restaurants" to scraps.count { it.s("type") == "restaurant" }, "attractions" to scraps.count { it.s("type") == "attraction" },
    "articles" to scraps.count { it.s("type") == "article" }, "tnas" to scraps.count { it.s("type") == "tna" })

// ---- reviews ----

fun Store.replyCounts(type: String, id: String?): Pair<Int, Int> {
    val all = find("replies") { it.s("resourceType") == type && it.s("resourceId") == id && it.b("deleted") != true }
    return all.count { it.s("parentId") == null } to all.count { it.s("parentId") != null }
}

fun Store.reviewJson(r: JsonObject, viewer: String?): JsonObject {
    val (root, child) = replyCounts("review", r.s("id"))
    return obj("id" to r.s("id"), "resourceId" to r.s("resourceId"), "resourceType" to r.s("resourceType"), "regionId" to r.s("regionId"),
        "user" to userJson(r.s("uid")), "rating" to (r.i("rating") ?: 0), "comment" to r.s("comment"), "likesCount" to r.strs("likes").size,
        "liked" to (viewer in r.strs("likes")), "blind" to false, "blindedAt" to null,
        "media" to r.strs("mediaIds").map { id -> mediaOf(attachmentJson(id).s("url"))!!.set("id", id) },
        "updatedAt" to r.l("updatedAt"), "createdAt" to r.l("createdAt"), "visitDate" to r.s("visitDate"),
        "recentTrip" to find("trips") { t -> r.s("uid") in t.strs("members") && t.objs("geotags").any { it.s("id") == r.s("regionId") } }.isNotEmpty(),
        "purchaseInfo" to null,
        "replyBoard" to obj("resourceType" to "review", "resourceId" to r.s("id"), "rootMessagesCount" to root, "childMessagesCount" to child,
            "pinnedMessagesCount" to 0, "pinnedMessages" to emptyList<Any>()))
}

fun Store.resourceJson(type: String?, id: String?): JsonObject {
    val raw = seedContent(id)
    return obj("id" to id, "type" to type, "regionId" to raw?.s("regionId"), "name" to (raw?.let { titleOf(it) } ?: ""),
        "description" to (raw?.s("comment") ?: raw?.s("summary") ?: ""), "image" to mediaOf(raw?.s("image")),
        "location" to raw?.d("lon")?.let { listOf(it, raw.d("lat")) })
}

private fun Call.reviewFeed(list: List<JsonObject>) = list.map { obj("review" to store.reviewJson(it, me?.s("uid")), "resource" to store.resourceJson(it.s("resourceType"), it.s("resourceId"))) }

private fun Call.review(): JsonObject = store.must("reviews", po("reviewId") ?: po("id") ?: po("review_id"), "review")

private fun Call.ownReview(): JsonObject = review().also { if (it.s("uid") != uid) throw ApiError(403, "ForbiddenException", "Not your review") }

private fun Call.validReview(type: String?) {
    val rating = body.i("rating")
    if (type != "article" && (rating == null || rating !in 1..5)) throw ApiError(400, "BadRequestException", "rating must be 1 to 5")
    if (body.s("comment").isNullOrBlank()) throw ApiError(400, "BadRequestException", "comment is required")
}

// ---- main screen sections ----

private fun Store.entry(id: String?, title: String?, subtitle: String?, image: String?, target: String, type: String?, d: JsonObject? = null) =
    obj("id" to id, "title" to title, "subtitle" to subtitle, "price" to null, "image" to mediaOf(image), "titleImage" to null, "target" to target,
        "type" to type, "badge" to null, "metadata" to d?.let { obj("reviewsRating" to it.d("reviewPoint"), "reviewsCount" to it.i("reviewsCount"), "scrapsCount" to it.i("scrapsCount")) })

fun contentRoutes(r: Router) {
    // content and geotags
    r.get("/content/pois/{id}") { store.doc(p("id")) ?: throw ApiError(404, "NotFoundException", "No content ${p("id")}") }
    // a chain's branches (one cluster) show as one place unless that cluster's branches are asked for
    r.post("/content/pois") {
        val list = contents(body).let { l -> if (body.s("clusterId") == null) l.distinctBy { it.s("clusterId") ?: it.s("id") } else l }
        paginated(list.map { store.doc(it.s("id")!!) }, body.i("page_idx") ?: 0, body.i("page_size") ?: 20)
    }
    r.post("/content/search") {
        val keyword = body.s("keyword")
        paginated(contents(body, keyword).map { c -> store.doc(c.s("id")!!)!!.set("highlights", listOfNotNull(keyword?.takeIf { titleOf(c).contains(it, true) }?.let { titleOf(c) })) },
            body.i("page_idx") ?: 0, body.i("page_size") ?: 20)
    }
    r.get("/content/search/hit_counts") {
        val req = obj("tripId" to q("tripId"), "geotags" to listOfNotNull(q("geotagId")?.let { obj("id" to it) }))
        contents(req, q("keyword")).groupBy { it.s("type") ?: "article" }.mapValues { it.value.size }
    }
    r.post("/finds/typeaheads") {
        val req = obj("tripId" to body.s("tripId"), "geotags" to body.get("preferredGeotags"), "types" to listOfNotNull(body.s("type")))
        if (body.s("query").isNullOrBlank()) emptyList() else contents(req, body.s("query")).take(20).map { obj("id" to it.s("id"), "text" to titleOf(it), "type" to (it.s("type") ?: "article"), "extra" to null) }
    }
    // place search in Google's text-search shape: seed POIs whose name or address holds the query, within the radius when one is given
    r.get("/places/text-search") {
        val lat = q("lat")?.toDouble(); val lon = q("lon")?.toDouble(); val range = q("radius")?.toInt()?.div(111_000.0)
        // Only seed POIs whose title, English name or address contains the query are kept, in seed
        // order. When lat, lon and radius are all given, the radius is a strict cut measured on a
        // flat grid of 111,000 m per degree. Google's text search instead ranks places by
        // relevance and treats a circle only as a bias. Its displayName also carries a
        // languageCode, which is left out here.
        obj("places" to store.seedList("pois").filter { p ->
            listOf(titleOf(p), p.o("names")?.s("en"), p.s("address")).any { contains(it, q("query")) } &&
                (lat == null || lon == null || range == null || dist2(p, lat, lon) <= range * range)
        }.map { p -> obj("id" to p.s("id"), "types" to listOf(p.s("type")), "formattedAddress" to p.s("address"),
            "location" to obj("latitude" to p.d("lat"), "longitude" to p.d("lon")), "displayName" to obj("text" to titleOf(p))) })
    }
    // a resource's photos (Paginated<Image>, paged by from/size): its own seed image, then its reviews' photos, newest first
    r.get("/content/images") {
        val id = q("resourceId")
        val urls = listOfNotNull(store.seedContent(id)?.s("image")) +
            store.reviewsOf(null, id).reversed().flatMap { rv -> rv.strs("mediaIds").mapNotNull { store.attachmentJson(it).s("url") } }
        val from = qi("from", 0); val size = qi("size", 20)
        obj("data" to urls.drop(from).take(size).map { store.mediaOf(it) }, "paging" to obj("page" to from / size.coerceAtLeast(1), "size" to size))
    }
    // placeholder pictures: each image path the seed names is answered with its folder's plain one-colour PNG (stubs/api/static/<folder>.png)
    r.get("/static/{folder}/{file}") {
        val path = "/static/${p("folder")}/${p("file")}"
        val file = store.besideSeed("static/${p("folder")}.png")
        if (file == null || !store.seedText.contains("\"http://127.0.0.1:${LocalApiServer.PORT}$path\"")) throw ApiError(404, "NotFoundException", "No image $path")
        Blob(file.readBytes(), "image/png")
    }
    r.get("/geotags/{geotagId}") { obj("geotag" to (store.geotagJson(p("geotagId")) ?: throw ApiError(404, "NotFoundException", "No geotag ${p("geotagId")}"))) }
    r.post("/geotags/mget") { obj("geotags" to body.strs("ids").mapNotNull { store.geotagJson(it) }) }
    r.get("/regions/category") {
        obj("categories" to store.seedList("regions").groupBy { it.o("category")?.s("id") }.map { (id, rs) ->
            obj("categoryId" to id, "name" to rs.first().o("category")?.s("name"), "regions" to rs.map { reg ->
                obj("id" to reg.s("id"), "source" to store.geotagJson(reg.s("id"))!!.o("source"), "regionCategory" to null, "state" to (reg.s("state") ?: "NORMAL")) })
        })
    }
    // custom POIs (created with a plan)
    fun customJson(c: JsonObject) = obj("contentType" to c.o("source")!!.s("type"), "id" to c.s("id"), "isBookmarked" to c.b("isBookmarked"), "source" to c.o("source"))
    r.get("/custom-pois/{customPoiId}") { customJson(store.must("customPois", p("customPoiId"), "custom POI")) }
    // POI proposals: kept as the signed-in user's drafts of a region (or of one of their custom POIs)
    fun draft(c: Call, target: Pair<String, String>): Any? {
        if (c.body.s("name").isNullOrBlank() || c.body.s("type").isNullOrBlank()) throw ApiError(400, "BadRequestException", "name and type are required")
        val id = c.store.nextId()
        c.store.put("poiDrafts", id, c.body.deepCopy().set("id", id).set("uid", c.uid).set(target.first, target.second).set("createdAt", now()))
        return null
    }
    r.post("/pois/draft/regions/{regionId}") { draft(this, "regionId" to (store.seedItem("regions", p("regionId")) ?: throw ApiError(404, "NotFoundException", "No region ${p("regionId")}")).s("id")!!) }
    r.post("/pois/draft/custompoi/{customPoiId}") { draft(this, "customPoiId" to store.must("customPois", p("customPoiId"), "custom POI").s("id")!!) }
    // clips: the seed's clips (of the trip's regions when a trip is given), the asked-for clip first; views and likes are kept per clip
    fun Store.clipState(id: String) = get("clipStates", id) ?: put("clipStates", id, obj("views" to 0, "likes" to emptyList<String>()))
    fun Call.clipJson(raw: JsonObject): JsonObject {
        val likes = store.clipState(raw.s("id")!!).strs("likes")
        val region = store.seedItem("regions", raw.s("regionId"))
        return obj("id" to raw.s("id"), "generator" to raw.s("generator"), "title" to raw.s("title"), "body" to raw.s("body"), "media" to store.mediaOf(raw.s("image")),
            "source" to obj("geotags" to listOfNotNull(region?.let { obj("id" to it.s("id"), "type" to "region", "names" to it.o("names")) }), "users" to emptyList<Any>(),
                "resources" to raw.strs("poiIds").mapNotNull { store.doc(it) }.map { d -> obj("id" to d.s("id"), "type" to d.s("type"), "title" to d.s("title"),
                    "subtitle" to region?.o("names")?.s("primary").orEmpty(), "image" to d.get("image"),
                    "scraped" to store.find("scraps") { it.s("uid") == me?.s("uid") && it.s("contentId") == d.s("id") }.isNotEmpty()) }),
            "viewCount" to store.clipState(raw.s("id")!!).i("views"), "liked" to (me?.s("uid") in likes), "likeCount" to likes.size)
    }
    r.get("/clips") {
        val geos = q("trip_id")?.let { store.get("trips", it) }?.objs("geotags")?.mapNotNull { it.s("id") }.orEmpty()
        val all = store.seedList("clips").filter { geos.isEmpty() || it.s("regionId") in geos }
        val start = all.indexOfFirst { it.s("id") == q("clip_id") }.coerceAtLeast(0)
        obj("clips" to (all.drop(start) + all.take(start)).drop(qi("from", 0)).take(qi("size", 20)).map { clipJson(it) })
    }
    // the main screen's clip row: the clips of the trip's regions (all clips without a trip), titled with their regions' names
    r.get("/clips/service-main") {
        val geos = q("trip_id")?.let { store.get("trips", it) }?.objs("geotags")?.mapNotNull { it.s("id") }.orEmpty()
        val all = store.seedList("clips").filter { geos.isEmpty() || it.s("regionId") in geos }
        val regions = all.mapNotNull { store.seedItem("regions", it.s("regionId"))?.o("names")?.s("primary") }.distinct()
        obj("title" to obj("normal" to "", "highlight" to regions.joinToString(", ")), "subtitle" to "", "clips" to all.map { clipJson(it) })
    }
    fun clip(c: Call) = c.store.seedItem("clips", c.po("clipId") ?: c.p("id"))?.let { c.store.clipState(it.s("id")!!) } ?: throw ApiError(404, "NotFoundException", "No clip")
    r.put("/clips/{clipId}/views") { clip(this).let { it.set("views", it.i("views")!! + 1) }; null }
    r.post("/likes/clip/{id}") { clip(this).let { if (uid !in it.strs("likes")) it.set("likes", it.strs("likes") + uid) }; null }
    r.delete("/likes/clip/{id}") { clip(this).let { it.set("likes", it.strs("likes") - uid) }; null }
    // scraps
    r.post("/scraps/{scrapGroup}/{contentId}") {
        val d = store.doc(p("contentId")) ?: throw ApiError(404, "NotFoundException", "No content ${p("contentId")}")
        val s = myScraps().firstOrNull { it.s("contentId") == p("contentId") } ?: store.nextId().let { id ->
            store.put("scraps", id, obj("id" to id, "uid" to uid, "type" to d.s("type"), "contentId" to p("contentId"), "comment" to null, "createdAt" to now()))
        }
        obj("id" to s.s("id"), "comment" to s.s("comment"))
    }
    r.delete("/scraps/{scrapGroup}/{contentId}") { store.remove("scraps", scrap(p("contentId")).s("id")); null }
    r.get("/scraps/id") { myScraps().map { obj("id" to it.s("contentId"), "comment" to !it.s("comment").isNullOrEmpty()) } }
    r.get("/scraps") {
        val wanted = types(qlist("type[]") + qlist("type"))
        val geos = listOfNotNull(q("region"), q("zone")) + (q("trip_id")?.let { store.get("trips", it) }?.objs("geotags")?.mapNotNull { it.s("id") }.orEmpty())
        val list = myScraps().filter { s -> s.s("type") in wanted && (geos.isEmpty() || store.seedContent(s.s("contentId"))?.let { it.s("regionId") in geos || it.s("zoneId") in geos } == true) }
        paginated(list.map { obj("id" to it.s("id"), "comment" to it.s("comment"), "content" to store.scrapContent(it)) }, qi("page_idx", 0), qi("page_size", 20))
    }
    // the regions the user has scrapped something in, in first-scrap order
    r.get("/scraps/regions") {
        myScraps().reversed().mapNotNull { store.seedContent(it.s("contentId"))?.s("regionId") }.distinct()
            .mapNotNull { store.seedItem("regions", it) }.map { obj("id" to it.s("id"), "name" to it.o("names")?.s("primary")) }
    }
    r.get("/scraps/count") {
        val ids = qlist("region_ids") + qlist("zone_ids")
        store.scrapCount(myScraps().filter { s -> store.seedContent(s.s("contentId"))?.let { it.s("regionId") in ids || it.s("zoneId") in ids } == true })
    }
    r.get("/scraps/{scrapId}/content") { store.scrapContent(scrap(p("scrapId"))) }
    r.put("/scraps/{id}") { scrap(p("id")).set("comment", body.s("comment")); null }

    // reviews
    r.get("/reviews/v2/specification") {
        val spec = store.seed.o("reviewSpec") ?: JsonObject()
        obj("specification" to obj("rating" to obj("required" to (q("resource_type") != "article"), "description" to spec.get("ratingDescriptions")),
            "comment" to obj("required" to true, "maxLength" to 1000, "placeholder" to spec.s("placeholder")),
            "media" to obj("required" to false, "maxCount" to 10, "videoMaxCount" to 1, "videoMaxDuration" to 60), "visitDate" to obj("required" to false)))
    }
    r.post("/reviews/v2") {
        val type = q("resource_type")?.let { singular(it) } ?: throw ApiError(400, "BadRequestException", "resource_type is required")
        val id = q("resource_id") ?: throw ApiError(400, "BadRequestException", "resource_id is required")
        if (store.reviewsOf(type, id).any { it.s("uid") == uid }) throw ApiError(409, "DuplicatedReviewException", "You already reviewed this")
        validReview(type)
        val rid = store.nextId()
        val rv = store.put("reviews", rid, obj("id" to rid, "uid" to uid, "resourceType" to type, "resourceId" to id,
            "regionId" to (q("region_id") ?: store.seedContent(id)?.s("regionId")), "rating" to body.i("rating"), "comment" to body.s("comment"),
            "mediaIds" to body.strs("mediaIds"), "visitDate" to body.s("visitDate"), "likes" to emptyList<String>(), "createdAt" to now(), "updatedAt" to now()))
        reviewFeed(listOf(rv)).first()
    }
    r.get("/reviews/v2") { obj("reviews" to reviewFeed(store.reviewsOf(q("resource_type")?.let { singular(it) }, q("resource_id")).reversed().drop(qi("from", 0)).take(qi("size", 20)))) }
    r.get("/reviews/v2/{reviewId}") { reviewFeed(listOf(review())).first() }
    r.put("/reviews/v2/{reviewId}") {
        val rv = ownReview()
        validReview(rv.s("resourceType"))
        rv.set("rating", body.i("rating")).set("comment", body.s("comment")).set("mediaIds", body.strs("mediaIds")).set("updatedAt", now())
        if (body.has("visitDate")) rv.set("visitDate", body.s("visitDate"))
        reviewFeed(listOf(rv)).first()
    }
    r.delete("/reviews/v2/{reviewId}") { store.remove("reviews", ownReview().s("id")); null }
    r.get("/reviews/v2/me") {
        val type = q("resource_type")?.let { singular(it) }
        val mine = store.reviewsOf(type, q("resource_id")).firstOrNull { it.s("uid") == uid }
        obj("review" to mine?.let { store.reviewJson(it, uid) }, "resource" to store.resourceJson(type, q("resource_id")))
    }
    r.post("/reviews/v2/me") {
        val wanted = body.objs("resources").map { singular(it.s("type").orEmpty()) to it.s("id") }
        obj("reviews" to store.find("reviews") { it.s("uid") == uid && (it.s("resourceType") to it.s("resourceId")) in wanted }.map { store.reviewJson(it, uid) })
    }
    r.get("/reviews/v2/users") {
        val regions = qlist("region_ids")
        obj("reviews" to reviewFeed(store.find("reviews") { it.s("uid") == q("user_id") && (regions.isEmpty() || it.s("regionId") in regions) }.reversed()
            .drop(qi("from", 0)).take(qi("size", 20))))
    }
    // the resource types that have reviews in a region (the lounge's review filter)
    r.get("/reviews/v2/resource_types") {
        obj("resourceTypes" to store.find("reviews") { rv -> q("region_id")?.let { rv.s("regionId") == it } ?: true }.mapNotNull { it.s("resourceType") }.distinct())
    }
    r.post("/reviews/v2/find") {
        val geos = body.objs("geotags").mapNotNull { it.s("id") }
        val kinds = body.strs("resourceTypes").map { singular(it) }
        var list = store.find("reviews") { rv -> (geos.isEmpty() || rv.s("regionId") in geos) && (kinds.isEmpty() || rv.s("resourceType") in kinds) &&
            (body.s("userFbId") == null || rv.s("uid") == body.s("userFbId")) }.reversed()
        if (body.s("sort")?.contains("like") == true || body.s("sort") == "recommended") list = list.sortedByDescending { it.strs("likes").size }
        obj("reviews" to reviewFeed(list.drop(body.i("from") ?: 0).take(body.i("size") ?: 20)))
    }
    r.post("/reviews/v2/{id}/like") {
        val rv = review()
        if (uid !in rv.strs("likes")) {
            rv.set("likes", rv.strs("likes") + uid)
            store.notify(rv.s("uid"), uid, "${user.s("name")} liked your review", "/reviews/${rv.s("id")}", "REVIEW")
        }
        null
    }
    r.delete("/reviews/v2/{id}/like") { review().let { it.set("likes", it.strs("likes") - uid) }; null }
    r.get("/reviews/v2/{reviewId}/like") { obj("users" to review().strs("likes").drop(qi("from", 0)).take(qi("size", 20)).map { store.userJson(it) }) }
    // article tags and guides of a zone or region
    val articles: Call.() -> List<JsonObject> = {
        store.seedList("articles").filter { a -> q("zone_id")?.let { a.s("zoneId") == it } ?: (a.s("regionId") == q("region_id")) }
    }
    fun tagsOf(list: List<JsonObject>) = list.flatMap { a -> a.objs("categories").map { it to a } }.groupBy { it.first.s("id") }
        .map { (id, l) -> obj("id" to id, "name" to l.first().first.s("name"), "articleLatestUpdatedAt" to l.mapNotNull { it.second.l("updatedAt") }.maxOrNull()) }
    r.get("/content/articles/tags") { obj("tags" to tagsOf(articles())) }
    r.get("/content/articles/tags/{tagId}/guides") {
        val list = articles().filter { a -> a.objs("categories").any { it.s("id") == p("tagId") } }
        obj("guides" to tagsOf(list).filter { it.s("id") == p("tagId") }.map { tag ->
            obj("tag" to tag, "articles" to list.map { a ->
                val d = store.doc(a.s("id")!!)!!
                obj("id" to a.s("id"), "reviewsCount" to d.i("reviewsCount"), "scrapsCount" to d.i("scrapsCount"), "badges" to null,
                    "source" to obj("metadata" to obj("title" to a.s("title"), "description" to a.s("summary").orEmpty(), "image" to store.mediaOf(a.s("image")),
                        "regionId" to a.s("regionId"), "geotags" to store.article(a.s("id"))!!.get("geotags"))))
            })
        })
    }
    // curation and main screen sections (LobbyApi's paths)
    r.get("/curation/featured") { store.seedList("featured") }
    // the main screen's curation: the featured items and the seed regions as its quick links
    r.get("/curation/external/curations/quick-link") {
        obj("featured" to obj("contents" to store.seedList("featured")), "quickLink" to obj("contents" to store.seedList("regions").map {
            obj("id" to it.s("id"), "type" to "region", "title" to it.o("names")?.s("primary"), "target" to "/regions/${it.s("id")}",
                "image" to store.mediaOf(it.s("image")), "badge" to null) }))
    }
    r.get("/lobby/sections") {
        obj("sections" to store.seedList("sections").map { s ->
            obj("type" to s.s("type"), "path" to "/lobby/sections/${s.s("type")!!.lowercase()}", "method" to "GET",
                "query" to listOfNotNull(q("tripId")?.let { "tripId=$it" }, q("lat")?.let { "lat=$it" }, q("lng")?.let { "lng=$it" }).joinToString("&"),
                "body" to "", "selected" to null, "tabs" to null)
        })
    }
    // an external content card: the web page of a seed article with the POIs of its region
    r.get("/cards/external_contents/{id}") {
        val a = store.seedItem("articles", p("id")) ?: throw ApiError(404, "NotFoundException", "No external content ${p("id")}")
        val url = "http://127.0.0.1:${LocalApiServer.PORT}/articles/${a.s("id")}"
        obj("url" to url, "externalContent" to obj("id" to a.s("id"), "label" to a.s("title"), "sublabel" to a.s("summary"), "href" to url,
            "image" to store.mediaOf(a.s("image")), "target" to null),
            "pois" to store.seedList("pois").filter { it.s("regionId") == a.s("regionId") }.map { store.doc(it.s("id")!!) })
    }
    r.get("/lobby/sections/{type}") {
        val type = p("type").uppercase()
        val s = store.seedList("sections").firstOrNull { it.s("type") == type } ?: throw ApiError(404, "NotFoundException", "No section $type")
        val geos = q("tripId")?.let { store.get("trips", it) }?.objs("geotags")?.mapNotNull { it.s("id") }.orEmpty()
        val entries = when (type) {
            "WEEKLY_POPULAR_POIS", "RECOMMENDATIONS" -> store.seedList("pois").filter { geos.isEmpty() || it.s("regionId") in geos }
                .map { store.doc(it.s("id")!!)!! }.sortedByDescending { it.i("scrapsCount")!! + it.i("reviewsCount")!! }.take(10)
                .map { d -> store.entry(d.s("id"), d.s("title"), store.seedItem("regions", d.o("source")?.s("regionId"))?.o("names")?.s("primary"),
                    store.seedContent(d.s("id"))?.s("image"), "/${d.s("type")}s/${d.s("id")}", d.s("type"), d) }
            "MAGAZINE", "POST_CURATION" -> store.seedList("articles").filter { geos.isEmpty() || it.s("regionId") in geos }
                .map { store.entry(it.s("id"), it.s("title"), it.s("summary"), it.s("image"), "/articles/${it.s("id")}", "article", store.doc(it.s("id")!!)) }
            "COMMUNITY" -> store.all("posts").reversed().take(10).map { store.entry(it.s("id"), it.s("title"), it.s("content")?.take(60),
                it.objs("images").firstOrNull()?.o("sizes")?.o("large")?.s("url"), "/community/posts/${it.s("id")}", "post") }
            "RECOMMENDATION_REGIONS" -> store.seedList("regions").map { store.entry(it.s("id"), it.o("names")?.s("primary"), it.o("category")?.s("name"),
                it.s("image"), "/regions/${it.s("id")}", "region") }
            else -> store.seedList("featured").map { store.entry(it.s("id"), it.s("title"), it.s("subtitle"), it.o("image")?.o("sizes")?.o("large")?.s("url"), it.s("target") ?: "", it.s("type")) }
        }
        // The featured banner, community and magazine sections read their cards from source (NewFeaturedItem, the seed's
        // "featured" shape; SectionCommunityPost; MagazinePost).
        val source = when (type) {
            "CURATION_FEATURED" -> obj("featured" to store.seedList("featured"))
            "COMMUNITY" -> obj("community" to store.all("posts").reversed().take(10).map { store.sectionPostJson(it) })
            "MAGAZINE" -> obj("magazine" to store.seedList("articles").filter { geos.isEmpty() || it.s("regionId") in geos }.map { a ->
                obj("id" to a.s("id"), "articleId" to a.s("id"), "targetUrl" to "/articles/${a.s("id")}",
                    "source" to obj("name" to a.s("title"), "contents" to emptyList<Any>(), "card" to obj("style" to null, "author" to null,
                        "fields" to obj("primaryTitle" to obj("text" to a.s("title")), "secondaryTitle" to obj("text" to a.s("summary")),
                            "images" to obj("images" to listOfNotNull(store.mediaOf(a.s("image")))))))) })
            else -> null
        }
        obj("title" to s.s("title"), "link" to obj("label" to "", "target" to ""), "entries" to entries, "note" to "", "selfPackage" to false,
            "source" to source)
    }
    regionCardRoutes(r)
}

// ---- region cards (the trip home's cards for a trip's geotag; FenvoRiaService.getCards) ----

/**
 * The cards of a region or zone of the trip, in FenvoRiaPagedList's shape, paged by the offset in "context": the scrap
 * inducement card (its count comes from the user's scraps), the review card while the region has places the member hasn't
 * reviewed, then the region's offline package card when the seed has one.
 */
private fun regionCardRoutes(r: Router) {
    fun card(id: String, layout: String, title: String?, description: String? = null) = obj("id" to id, "exposureId" to id, "role" to null,
        "source" to obj("layout" to layout, "body" to obj("title" to title?.let { obj("value" to obj("text" to it), "style" to obj("alignment" to "left")) },
            "description" to description?.let { obj("value" to obj("text" to it), "style" to obj("alignment" to "left")) })))
    r.get("/trips/{tripId}/cards") {
        trip(p("tripId"))
        val geotag = q("geotag_id") ?: throw ApiError(400, "BadRequestException", "geotag_id is required")
        val place = store.seedItem("regions", geotag) ?: store.seedItem("zones", geotag) ?: throw ApiError(404, "NotFoundException", "No geotag $geotag")
        val regionId = place.s("regionId") ?: place.s("id")
        val name = place.o("names")?.s("primary")
        // the review card while the region has seed places the member hasn't reviewed yet
        val reviewed = store.find("reviews") { it.s("uid") == uid }.mapNotNull { it.s("resourceId") }.toSet()
        val reviewable = store.seedList("pois").filter { it.s("regionId") == regionId && it.s("id") !in reviewed }
        val cards = listOfNotNull(
            card("scrap-$geotag", "scrapJalteno", name),
            if (reviewable.isNotEmpty()) card("review-$geotag", "reviewJalteno", name) else null,
            store.seedList("offlinePackages").firstOrNull { it.s("regionId") == regionId }?.let { pack ->
                card("offline-${pack.s("id")}", "offlinePackage", store.seedItem("regions", regionId)?.o("names")?.s("primary"),
                    "%.1f MB".format(java.util.Locale.ROOT, (pack.l("size") ?: 0L) / 1_000_000.0))
            })
        val from = q("context")?.toIntOrNull() ?: 0
        val size = qi("size", 10)
        obj("cards" to cards.drop(from).take(size), "context" to (from + size).takeIf { it < cards.size }?.toString())
    }
}
