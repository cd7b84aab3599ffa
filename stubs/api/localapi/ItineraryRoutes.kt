// Stand-in for the app backend's itinerary endpoints (/itinerary/v2: drafts and revisions made from a
// trip's plans, publishing, status, sharing, applying to another trip, thanks reactions) and the
// trip lodgings (hotels among a trip's plans). Part of LocalApiServer; data lives in its Store.
package localapi

import com.google.gson.JsonObject

/** A trip's plans as an itinerary source: one day per trip day, items as {type, value}. */
private fun Store.sourceOf(t: JsonObject): JsonObject {
    val trip = tripJson(t)
    val plans = find("plans") { it.s("tripId") == t.s("id") }.sortedWith(compareBy({ it.i("day") }, { it.d("order") }))
    val length = day(t.s("startDate"))?.let { s -> day(t.s("endDate"))?.let { e -> java.time.temporal.ChronoUnit.DAYS.between(s, e).toInt() + 1 } }
    val days = maxOf(length ?: 0, plans.maxOfOrNull { it.i("day")!! } ?: 0)
    return obj("title" to (t.s("tripTitle") ?: trip.objs("geotags").joinToString { it.o("names")?.s("primary").orEmpty() }),
        "description" to "", "tripStartDate" to day(t.s("startDate"))?.format(DOTTED), "geotags" to trip.get("geotags"),
        "companionTagIds" to emptyList<Any>(), "preferenceTagIds" to emptyList<Any>(),
        "month" to (day(t.s("startDate")) ?: java.time.LocalDate.now()).monthValue, "images" to emptyList<Any>(),
        "days" to (1..days).map { d ->
            obj("hideMemo" to false, "hideCustomPoi" to false, "description" to null, "items" to plans.filter { it.i("day") == d }.mapNotNull { p ->
                val custom = get("customPois", p.s("customPoiId"))
                val value = when (p.s("type")) {
                    "poi" -> obj("poi" to obj("id" to p.s("contentId")))
                    "memo" -> obj("memo" to obj("id" to p.s("id"), "message" to p.s("memo").orEmpty(),
                        "images" to p.strs("attachments").map { mediaOf(attachmentJson(it).s("url")) }))
                    "custompoi" -> custom?.o("source")?.let { s -> obj("customPoi" to obj("id" to custom.s("id"), "type" to s.s("type"),
                        "source" to obj("names" to s.o("names"), "geolocation" to s.o("pointGeolocation")))) }
                    "flight" -> get("flights", p.s("flightScheduleId"))?.let { obj("flightSchedule" to flightJson(it)) }
                    else -> null
                }
                value?.let { obj("type" to p.s("type"), "value" to it) }
            })
        })
}

/** DraftItinerary: the stored draft source with each POI item resolved to the POI. */
private fun Store.draftJson(it: JsonObject): JsonObject {
    val source = it.o("source")!!
    return obj("id" to it.s("id"), "revisionId" to it.s("revisionId"), "publishedRevisionId" to it.s("publishedRevisionId"),
        "tripId" to it.s("tripId"), "source" to source,
        "days" to source.objs("days").map { d -> obj("items" to d.objs("items").map { item ->
            val v = item.o("value") ?: JsonObject()
            obj("type" to item.s("type"), "value" to v.deepCopy().also { c -> v.o("poi")?.let { c.set("poi", poi(it.s("id"))) } })
        }) })
}

private fun Store.statusJson(it: JsonObject) = obj("id" to it.s("id"), "revisionId" to it.s("revisionId"),
    "publishedRevisionId" to it.s("publishedRevisionId"), "tripId" to it.s("tripId"), "source" to obj("geotags" to it.o("source")!!.get("geotags")))

private fun Call.itinerary(mine: Boolean = true): JsonObject = store.must("itineraries", p("id"), "itinerary").also {
    if (mine && it.s("uid") != uid) throw ApiError(403, "ForbiddenException", "Not your itinerary")
}

/** Stores a new revision of the draft. */
private fun Store.revise(it: JsonObject, source: JsonObject): JsonObject {
    val rev = nextId()
    it.o("revisions")!!.add(rev, source)
    return it.set("revisionId", rev).set("source", source)
}

fun itineraryRoutes(r: Router) {
    // lodgings: hotels among the trip's plans (seed hotel POIs and custom POIs of type hotel)
    val lodgings: Call.() -> List<JsonObject> = {
        val t = trip(p("tripId"))
        store.find("plans") { it.s("tripId") == t.s("id") }.mapNotNull { p ->
            val custom = store.get("customPois", p.s("customPoiId"))
            when {
                p.s("type") == "poi" -> store.doc(p.s("contentId")!!)?.takeIf { it.s("type") == "hotel" }?.let { obj("id" to p.s("contentId"), "type" to "POI_HOTEL", "poi" to it) }
                custom != null && custom.o("source")!!.s("type") == "hotel" -> obj("id" to custom.s("id"), "type" to "CUSTOM_POI",
                    "poi" to obj("id" to custom.s("id"), "title" to titleOf(custom.o("source")!!), "type" to "hotel", "source" to custom.o("source"),
                        "reviewPoint" to 0.0, "reviewsCount" to 0, "scrapsCount" to 0))
                else -> null
            }
        }.distinctBy { it.s("id") }
    }
    r.get("/trips/{tripId}/lodgings") { obj("lodgings" to lodgings()) }
    r.get("/trips/{tripId}/lodgings/{type}/{lodgingId}") {
        lodgings().firstOrNull { it.s("type") == p("type") && it.s("id") == p("lodgingId") } ?: throw ApiError(404, "NotFoundException", "No lodging ${p("lodgingId")}")
    }

    // itineraries: one per trip and writer
    val iv = "/itinerary/v2/itineraries"
    r.post(iv) {
        val t = trip(body.req("tripId"))
        val it = store.find("itineraries") { it.s("tripId") == t.s("id") && it.s("uid") == uid }.firstOrNull()
            ?: store.nextId().let { id -> store.put("itineraries", id, obj("id" to id, "uid" to uid, "tripId" to t.s("id"), "revisions" to JsonObject(),
                "publishedRevisionId" to null, "initiatedAt" to null, "sharedAt" to null, "reactions" to JsonObject())).also { store.revise(it, store.sourceOf(t)) } }
        obj("itinerary" to store.draftJson(it))
    }
    r.get("$iv/{id}/draft") { obj("itinerary" to store.draftJson(itinerary())) }
    r.put("$iv/{id}/draft") {
        val source = body.o("source") ?: throw ApiError(400, "BadRequestException", "source is required")
        source.req("title")
        obj("itinerary" to store.draftJson(store.revise(itinerary(), source)))
    }
    // Dropping the draft: back to the published revision, or the itinerary goes when it was never published.
    r.delete("$iv/{id}/draft") {
        val it = itinerary()
        val pub = it.s("publishedRevisionId")
        if (pub == null) store.remove("itineraries", it.s("id")) else it.set("revisionId", pub).set("source", it.o("revisions")!!.o(pub))
        null
    }
    r.get("$iv/{id}/revisions/{revisionId}") {
        val it = itinerary()
        val source = it.o("revisions")!!.o(p("revisionId")) ?: throw ApiError(404, "NotFoundException", "No revision ${p("revisionId")}")
        obj("itinerary" to store.draftJson(it.deepCopy().set("revisionId", p("revisionId")).set("source", source)))
    }
    r.post("$iv/{id}/publish") {
        val it = itinerary()
        if (it.l("initiatedAt") == null) it.set("initiatedAt", now())
        it.set("publishedRevisionId", it.s("revisionId"))
        obj("itinerary" to obj("id" to it.s("id"), "tripId" to it.s("tripId"), "initiatedAt" to it.l("initiatedAt"), "sharedAt" to it.l("sharedAt")))
    }
    // Renew: the draft made again from the trip's current plans.
    r.post("$iv/{id}/renew") {
        val it = itinerary()
        obj("itinerary" to store.draftJson(store.revise(it, store.sourceOf(trip(it.s("tripId")!!)))))
    }
    // the lounge's itinerary tab: its tag filters (none kept here) and the published itineraries of the geotags (or user) asked for
    r.get("/itinerary/v2/tags") { obj("tags" to obj("days" to emptyList<Any>(), "month" to emptyList<Any>(), "preference" to emptyList<Any>())) }
    r.post("$iv/find") {
        val geos = body.objs("geotags").mapNotNull { it.s("id") }
        val list = store.find("itineraries") { it.s("publishedRevisionId") != null && (body.s("userFbId") == null || it.s("uid") == body.s("userFbId")) }
            .map { it to it.o("revisions")!!.o(it.s("publishedRevisionId")!!)!! }
            .filter { (_, src) -> geos.isEmpty() || src.objs("geotags").any { g -> g.s("id") in geos } }.reversed()
            .filter { body.b("excludeRecommended") != true } // every itinerary here counts as recommended: the page after them is empty
        obj("itineraries" to list.drop(body.i("from") ?: 0).take(body.i("size") ?: 20).map { (it, src) ->
            val likes = it.o("reactions")!!.strs("thanks")
            obj("id" to it.s("id"), "user" to store.userJson(it.s("uid")), "tripId" to it.s("tripId"), "geotags" to src.get("geotags"),
                "title" to src.s("title"), "description" to src.s("description"), "keywords" to emptyList<Any>(), "images" to src.get("images"),
                "downloadCount" to 0, "reactions" to obj("like" to obj("count" to likes.size, "haveMine" to (me?.s("uid") in likes))),
                "replyBoard" to obj("resourceType" to "itinerary", "resourceId" to it.s("id"), "rootMessagesCount" to 0, "childMessagesCount" to 0,
                    "pinnedMessagesCount" to 0, "pinnedMessages" to emptyList<Any>()),
                "editedAt" to it.l("initiatedAt"), "sharedAt" to (it.l("sharedAt") ?: it.l("initiatedAt")), "blinded" to false, "blocked" to false,
                "poiCount" to src.objs("days").sumOf { d -> d.objs("items").count { i -> i.s("type") == "poi" } }, "nightsCount" to null)
        })
    }
    r.post("$iv/status") { obj("itineraries" to body.strs("ids").mapNotNull { store.get("itineraries", it) }.map { store.statusJson(it) }) }
    r.post("$iv/status/me") {
        val ids = body.strs("tripIds")
        obj("itineraries" to store.find("itineraries") { it.s("uid") == uid && it.s("tripId") in ids }.map { store.statusJson(it) })
    }
    r.delete("$iv/{id}") { store.remove("itineraries", itinerary().s("id")); null }
    r.get("/itinerary/v2/users/{userId}/regions") {
        obj("regions" to store.find("itineraries") { it.s("uid") == p("userId") && it.s("publishedRevisionId") != null }
            .flatMap { it.o("revisions")!!.o(it.s("publishedRevisionId")!!)!!.objs("geotags") }
            .filter { it.s("type") == "region" }.distinctBy { it.s("id") }.map { obj("id" to it.s("id"), "names" to it.o("names")) })
    }
    r.get("$iv/{id}/share") {
        val it = itinerary(mine = false)
        val source = it.o("revisions")!!.o(it.s("publishedRevisionId") ?: it.s("revisionId")!!)!!
        if (it.s("uid") == uid) it.set("sharedAt", now())
        val link = "http://127.0.0.1:${LocalApiServer.PORT}/itineraries/${it.s("id")}"
        val image = source.objs("images").firstOrNull()
            ?: source.objs("geotags").firstNotNullOfOrNull { g -> store.mediaOf(store.seedItem("regions", g.s("id"))?.s("image")) }
        obj("shortLink" to link, "image" to image, "title" to source.s("title"), "message" to source.s("description").orEmpty(), "permalink" to link)
    }
    // Apply: the itinerary's POI, memo and custom POI items become plans of the trip, appended or replacing its plans.
    r.post("$iv/{id}/apply") {
        val it = itinerary(mine = false)
        val t = trip(q("trip_id") ?: throw ApiError(400, "BadRequestException", "trip_id is required"))
        val source = it.o("revisions")!!.o(it.s("publishedRevisionId") ?: it.s("revisionId")!!)!!
        when (q("apply_type")) {
            "replacement" -> store.table("plans").values.removeIf { p -> p.s("tripId") == t.s("id") }
            "appending" -> {}
            else -> throw ApiError(400, "BadRequestException", "Unknown apply_type ${q("apply_type")}")
        }
        source.objs("days").forEachIndexed { i, d ->
            val day = i + 1
            val order = (store.find("plans") { p -> p.s("tripId") == t.s("id") && p.i("day") == day }.maxOfOrNull { p -> p.d("order")!! } ?: 0.0)
            d.objs("items").forEachIndexed { k, item ->
                val v = item.o("value") ?: return@forEachIndexed
                val custom = v.o("customPoi")?.let { c -> store.get("customPois", c.s("id")) }
                val plan = when (item.s("type")) {
                    "poi" -> obj("type" to "poi", "contentId" to v.o("poi")?.s("id"))
                    "memo" -> obj("type" to "memo", "memo" to v.o("memo")?.s("message"))
                    "custompoi" -> custom?.let { obj("type" to "custompoi", "customPoiId" to it.s("id")) }
                    else -> null
                } ?: return@forEachIndexed
                val id = store.nextId()
                store.put("plans", id, plan.set("id", id).set("tripId", t.s("id")).set("day", day).set("attachments", emptyList<Any>())
                    .set("order", order + k + 1).set("uid", uid))
            }
        }
        null
    }
    r.post("/itinerary/v2/reactions") {
        val res = body.o("resource") ?: throw ApiError(400, "BadRequestException", "resource is required")
        val it = store.must("itineraries", res.req("id"), "itinerary")
        val type = body.req("type")
        val rs = it.o("reactions")!!
        if (uid !in rs.strs(type)) {
            rs.set(type, rs.strs(type) + uid)
            store.notify(it.s("uid"), uid, "${user.s("name")} thanked your itinerary", "/itineraries/${it.s("id")}")
        }
        null
    }
    r.delete("/itinerary/v2/reactions") {
        val it = store.must("itineraries", q("resource_id"), "itinerary")
        val rs = it.o("reactions")!!
        val type = q("type") ?: throw ApiError(400, "BadRequestException", "type is required")
        rs.set(type, rs.strs(type) - uid)
        null
    }
}
