// Stand-in for the app backend's trip endpoints: trips, members and invitations, itinerary plans
// and memos, memo attachments and media uploads, flight schedules with airports, airlines and the flight search, checklists, expenses and settlement,
// currencies. Part of LocalApiServer; data lives in its Store.
package localapi

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.temporal.ChronoUnit

// ---- trips ----

/** A trip the signed-in user is a member of (404 if unknown, 403 if not a member). */
fun Call.trip(id: String): JsonObject {
    val t = store.must("trips", id, "trip")
    if (uid !in t.strs("members")) throw ApiError(403, "ForbiddenException", "Not a member of this trip")
    return t
}

fun Store.geotagName(id: String?): JsonObject? = (seedItem("regions", id) ?: seedItem("zones", id))?.o("names")

fun Store.mediaOf(url: String?): JsonObject? = url?.let {
    obj("id" to it.hashCode().toString(), "cloudinaryId" to it.hashCode().toString(), "type" to "image",
        "sizes" to obj("full" to obj("url" to it), "large" to obj("url" to it), "small_square" to obj("url" to it)))
}

/** The regions of a trip's geotags (a zone counts for its region). */
private fun Store.regionsOf(t: JsonObject) = t.objs("geotags").mapNotNull { g -> seedItem("regions", g.s("id"))?.s("id") ?: seedItem("zones", g.s("id"))?.s("regionId") }

/** The content ids a trip's plans hold. */
private fun Store.plannedOf(t: JsonObject) = find("plans") { it.s("tripId") == t.s("id") }.mapNotNull { it.s("contentId") }.toSet()

fun Store.tripJson(t: JsonObject): JsonObject {
    val start = day(t.s("startDate"))
    val end = day(t.s("endDate"))
    val geotags = t.objs("geotags")
    return obj(
        "id" to t.s("id"), "uid" to t.s("uid"), "done" to (end != null && end.isBefore(LocalDate.now())),
        "uncertain" to (start == null),
        "geotags" to geotags.map { obj("id" to it.s("id"), "type" to it.s("type"), "names" to (geotagName(it.s("id")) ?: it.o("names"))) },
        "geotagStyles" to geotags.mapNotNull { g -> (seedItem("regions", g.s("id")) ?: seedItem("zones", g.s("id")))?.let {
            obj("id" to it.s("id"), "names" to it.o("names"), "media" to obj("backgroundImage" to mediaOf(it.s("image")), "logoImage" to mediaOf(it.s("image"))))
        } },
        // the trip's D-day as Trip.status reads it: the day of the trip from its first day (1) on, minus the days still to go before it
        "dateInterval" to start?.let { s -> ChronoUnit.DAYS.between(s, LocalDate.now()).toInt().let { if (it >= 0) it + 1 else it } },
        "comment" to null, "timezone" to t.s("timezone"),
        "localStartDate" to start?.format(DOTTED), "localEndDate" to end?.format(DOTTED),
        "companionCount" to (t.strs("members") - t.s("uid")).size,
        "poiCount" to find("plans") { it.s("tripId") == t.s("id") && it.s("type") in listOf("poi", "custompoi") }.size,
        "tripTitle" to t.s("tripTitle"),
    )
}

private fun Call.myTrips(): List<JsonObject> {
    val me = uid
    return store.find("trips") { me in it.strs("members") && it.s("startDate") != null }
        .sortedWith(compareBy<JsonObject> { day(it.s("endDate"))?.isBefore(LocalDate.now()) == true }.thenBy { it.s("startDate") ?: "9" })
}

private fun Call.tripsPage(list: List<JsonObject>): JsonObject =
    paginated(list.map { store.tripJson(it) }, qi("page_idx", 0), qi("page_size", 20))

private fun overlaps(g: List<JsonObject>, t: JsonObject) = t.objs("geotags").any { x -> g.any { it.s("id") == x.s("id") } }

// ---- plans and flights ----

fun Store.attachmentJson(id: String): JsonObject {
    val url = get("attachments", id)?.s("url") ?: get("media", id)?.let { "http://127.0.0.1:${LocalApiServer.PORT}/media/$id" } ?: id
    return obj("id" to id, "url" to url, "fullImage" to url, "largeThumbnail" to url, "smallThumbnail" to url)
}

private fun Store.flightInfo(airportId: Long?, dateTime: String?): JsonObject {
    val dt = dateTime.orEmpty().replace('T', ' ')
    return obj("airport" to seedList("airports").firstOrNull { it.l("id") == airportId }, "terminal" to "", "schedule" to dt,
        "scheduleDate" to dt.substringBefore(' '), "scheduleTime" to dt.substringAfter(' ', ""))
}

private fun duration(from: String?, to: String?): String? = runCatching {
    val f = java.time.LocalDateTime.parse(from!!.replace(' ', 'T').let { if (it.length == 16) "$it:00" else it })
    val t = java.time.LocalDateTime.parse(to!!.replace(' ', 'T').let { if (it.length == 16) "$it:00" else it })
    val m = ChronoUnit.MINUTES.between(f, t)
    java.time.Duration.ofMinutes(m).toString()
}.getOrNull()

fun Store.flightJson(f: JsonObject): JsonObject = obj(
    "flightScheduleId" to f.l("id"), "flightName" to f.s("flightName"), "departureDate" to f.s("departureDateTime")?.take(10),
    "airline" to seedList("airlines").firstOrNull { it.l("id") == f.l("airlineId") },
    "departure" to flightInfo(f.l("departureAirportId"), f.s("departureDateTime")),
    "arrival" to flightInfo(f.l("arrivalAirportId"), f.s("arrivalDateTime")),
    "userId" to f.s("uid")?.toLongOrNull(), "tripId" to f.s("tripId")?.toLongOrNull(), "operatingAirline" to null, "operatingFlight" to null,
    "flightDuration" to duration(f.s("departureDateTime"), f.s("arrivalDateTime")), "memo" to f.s("memo"),
    "attachments" to f.strs("attachments").map { attachmentJson(it) },
)

fun Store.planJson(p: JsonObject): JsonObject {
    val custom = get("customPois", p.s("customPoiId"))
    return obj(
        "type" to p.s("type"), "id" to p.l("id"), "day" to p.i("day"),
        "content" to (p.s("contentId")?.let { doc(it) } ?: custom?.let { obj("id" to it.s("id"), "type" to it.o("source")!!.s("type"), "title" to it.o("source")!!.o("names")?.s("primary"), "source" to it.o("source")) }),
        "memo" to p.s("memo"), "tripPlanImageViews" to p.strs("attachments").map { attachmentJson(it) },
        "myHotelId" to p.s("myHotelId"), "customPoiId" to p.s("customPoiId"),
        "flightSchedule" to get("flights", p.s("flightScheduleId"))?.let { flightJson(it) },
        "orderId" to null, "bookingInfo" to null, "customPoiHasCategory" to custom?.b("hasCategory"), "time" to p.s("time"), "tnaProduct" to null,
    )
}

private fun Store.plansOf(tripId: String, day: Int? = null) =
    find("plans") { it.s("tripId") == tripId && (day == null || it.i("day") == day) }.sortedWith(compareBy({ it.i("day") }, { it.d("order") }))

private fun Call.addPlan(t: JsonObject, day: Int, req: JsonObject, type: String? = null): JsonObject {
    val customPoiId = req.s("customPoiId") ?: req.o("customPoiRequest")?.let { c ->
        val id = store.nextId()
        val source = obj("id" to id, "type" to (c.s("type") ?: "attraction"), "names" to obj("primary" to c.s("name")),
            "addresses" to obj("primary" to c.s("address")), "vicinity" to c.s("address"),
            "pointGeolocation" to c.d("lat")?.let { obj("type" to "Point", "coordinates" to listOf(c.d("lon"), c.d("lat"))) })
        store.put("customPois", id, obj("id" to id, "uid" to uid, "placeId" to c.s("placeId"), "hasCategory" to (c.b("hasCategory") ?: true),
            "isBookmarked" to (c.b("isBookmarked") ?: true), "source" to source))
        id
    }
    val kind = type ?: when {
        customPoiId != null -> "custompoi"
        req.s("contentId") != null -> "poi"
        req.s("myHotelId") != null -> "myhotel"
        else -> "memo"
    }
    if (kind == "poi") store.doc(req.s("contentId")!!) ?: throw ApiError(404, "NotFoundException", "No content ${req.s("contentId")}")
    val id = store.nextId()
    val plan = obj("id" to id, "tripId" to t.s("id"), "day" to day, "type" to kind, "contentId" to req.s("contentId"),
        "customPoiId" to customPoiId, "memo" to req.s("memo"), "attachments" to req.strs("attachments"), "myHotelId" to req.s("myHotelId"),
        "flightScheduleId" to req.s("flightScheduleId"), "time" to req.s("time"), "order" to (store.plansOf(t.s("id")!!, day).maxOfOrNull { it.d("order")!! } ?: 0.0) + 1, "uid" to uid)
    return store.planJson(store.put("plans", id, plan))
}

// The app joins several days with '-' ("1-3-4", TripPlanLogic's ...ByPeriod); ',' is read too.
private fun Call.days(s: String): List<Int> = s.split(',', '-').mapNotNull { it.trim().toIntOrNull() }.ifEmpty { throw ApiError(400, "BadRequestException", "day is required") }

private fun Store.flightFrom(f: JsonObject, req: JsonObject) {
    listOf("flightName", "airlineId", "departureAirportId", "arrivalAirportId", "departureDateTime", "arrivalDateTime", "memo")
        .forEach { k -> req.get(k)?.takeIf { !it.isJsonNull }?.let { f.add(k, it) } }
    if (req.has("attachments")) f.set("attachments", req.strs("attachments"))
}

// ---- checklists ----

private fun Call.checklistOf(tripId: String): List<JsonObject> {
    val t = trip(tripId)
    if (t.b("checklistReady") != true) {
        t.set("checklistReady", true)
        store.seedList("checklistTemplates").filter { it.b("default") == true }.forEach { tpl -> addCategory(tripId, tpl.s("name")!!, tpl) }
    }
    return store.find("checkCategories") { it.s("tripId") == tripId }
}

private fun Call.addCategory(tripId: String, name: String, tpl: JsonObject?): JsonObject {
    val id = store.nextId()
    val c = store.put("checkCategories", id, obj("id" to id, "tripId" to tripId, "name" to name, "templateId" to tpl?.s("id"), "editable" to true))
    tpl?.objs("items")?.forEach { addItem(c, it) }
    return c
}

private fun Call.addItem(c: JsonObject, req: JsonObject): JsonObject {
    val id = store.nextId()
    return store.put("checkItems", id, obj("id" to id, "tripId" to c.s("tripId"), "categoryId" to c.s("id"), "name" to req.req("name"),
        "checked" to false, "templateId" to req.s("templateId"), "templateProps" to req.o("templateProps"), "editable" to true, "memo" to null))
}

private fun Store.itemJson(i: JsonObject): JsonObject = i.deepCopy().also { it.remove("tripId") }
private fun Store.categoryJson(c: JsonObject) = obj("id" to c.s("id"), "name" to c.s("name"), "templateId" to c.s("templateId"),
    "editable" to c.b("editable"), "items" to find("checkItems") { it.s("categoryId") == c.s("id") }.map { itemJson(it) })

private fun Call.category(): JsonObject = checklistOf(p("tripId")).firstOrNull { it.s("id") == p("categoryId") }
    ?: throw ApiError(404, "NotFoundException", "No checklist category ${p("categoryId")}")

private fun Call.item(): JsonObject = store.get("checkItems", p("itemId"))?.takeIf { it.s("categoryId") == category().s("id") }
    ?: throw ApiError(404, "NotFoundException", "No checklist item ${p("itemId")}")

private fun Store.memoJson(req: JsonObject) = obj("content" to req.s("content"), "images" to req.strs("imageIds").map { id ->
    attachmentJson(id).let { a -> obj("id" to id, "fullImage" to a.s("fullImage"), "largeThumbnail" to a.s("largeThumbnail"), "smallThumbnail" to a.s("smallThumbnail")) }
})

// ---- uploads ----

/** Signed upload parameters (Cloudinary style: SHA-256 of the sorted parameters and the server's secret). */
fun Store.uploadParams(publicId: String): JsonObject {
    // The stub makes up its own API key and secret on first use and keeps them under keys/upload.
    // Cloudinary issues a key and secret for each account, so Cloudinary's own upload service
    // would reject parameters signed with these.
    val key = get("keys", "upload") ?: put("keys", "upload", obj("apiKey" to code(15), "secret" to token()))
    val ts = now() / 1000
    return obj("signature" to hash(key.s("secret")!!, "public_id=$publicId&timestamp=$ts"), "api_key" to key.s("apiKey"),
        "public_id" to publicId, "timestamp" to ts)
}

fun Store.mediaJson(m: JsonObject): JsonObject {
    val sizes = obj("full" to obj("url" to m.s("url")), "large" to obj("url" to m.s("url")), "small_square" to obj("url" to m.s("url")))
    return obj("id" to m.s("cloudinaryId"), "cloudinaryId" to m.s("cloudinaryId"), "type" to m.s("type"), "width" to m.i("width"),
        "height" to m.i("height"), "sizes" to sizes, "video" to if (m.s("type") == "video") sizes else null, "metadata" to m.get("metadata"), "hasAudio" to true)
}

// ---- expenses ----

fun Store.currency(code: String?, t: JsonObject? = null): JsonObject {
    val base = seedItem("currencies", code) ?: seedList("currencies").firstOrNull { it.s("code") == code }
        ?: throw ApiError(404, "NotFoundException", "Unknown currency $code")
    val own = t?.objs("currencies")?.firstOrNull { it.s("code") == code }?.d("exchangeRate")
    return base.deepCopy().also { if (own != null) it.set("exchangeRate", own) }
}

private fun Store.tripCurrencies(t: JsonObject): List<JsonObject> {
    if (!t.has("currencies")) {
        val codes = listOf("KRW") + t.objs("geotags").flatMap { seedItem("regions", it.s("id"))?.strs("currencies").orEmpty() }
        t.set("currencies", codes.distinct().map { obj("code" to it) })
    }
    return t.objs("currencies").map { currency(it.s("code"), t) }
}

private fun Store.expenseJson(e: JsonObject, t: JsonObject) = obj(
    "id" to e.s("id"), "day" to e.i("day"), "category" to e.s("category"), "paymentMethod" to e.s("paymentMethod"),
    "personal" to (e.b("personal") ?: false), "currency" to currency(e.s("currencyCode"), t).set("exchangeRate", e.d("exchangeRate")),
    "location" to e.s("location"), "contentType" to e.s("contentType"), "contentId" to e.s("contentId"),
    "payerUserIds" to e.get("payerUserIds"), "companionIds" to e.get("companionIds"), "amount" to e.d("amount"), "title" to e.s("title"),
    "media" to e.strs("mediaIds").map { id -> mediaOf(attachmentJson(id).s("url"))!!.set("id", id) }, "memo" to e.s("memo"),
)

private fun Store.expensesOf(tripId: String) = find("expenses") { it.s("tripId") == tripId }.sortedWith(compareBy({ it.i("day") }, { it.d("order") }))

/** Amount in KRW: the rate is KRW per one unit of the currency, as the app reads it (unitAmount is only how many units it shows). */
private fun Store.krw(e: JsonObject): Double = e.d("amount")!! * e.d("exchangeRate")!!

private fun Call.tripUsers(t: JsonObject): Pair<List<JsonObject>, List<JsonObject>> {
    val companions = t.strs("members").map { store.userJson(it) } +
        store.find("virtualUsers") { it.s("tripId") == t.s("id") }.map { store.userJson(it.s("uid")) }
    val ids = companions.map { it.s("uid") }.toSet()
    val left = store.expensesOf(t.s("id")!!).flatMap { it.strs("payerUserIds") + it.strs("companionIds") + listOfNotNull(it.s("uid")) }
        .distinct().filter { it !in ids }.map { store.userJson(it) }
    return companions to left
}

private fun Call.saveExpense(t: JsonObject, e: JsonObject): JsonObject {
    val code = body.req("currencyCode")
    store.currency(code)
    if (store.tripCurrencies(t).none { it.s("code") == code }) t.set("currencies", t.objs("currencies") + obj("code" to code))
    if (body.b("updateDefaultExchangeRate") == true) t.objs("currencies").first { it.s("code") == code }.set("exchangeRate", body.d("exchangeRate"))
    listOf("personal", "payerUserIds", "companionIds", "paymentMethod", "currencyCode", "exchangeRate", "mediaIds", "day", "amount", "location",
        "contentId", "contentType", "category", "title", "memo").forEach { k -> e.add(k, body.get(k) ?: com.google.gson.JsonNull.INSTANCE) }
    if (e.d("amount") == null || e.d("exchangeRate") == null) throw ApiError(400, "BadRequestException", "amount and exchangeRate are required")
    return store.expenseJson(e, t)
}

fun tripRoutes(r: Router) {
    r.get("/trips") {
        val g = q("geotag_id")
        tripsPage(myTrips().filter { t -> g == null || t.objs("geotags").any { it.s("id") == g } })
    }
    r.get("/trips/upcoming") { tripsPage(myTrips().filter { day(it.s("endDate"))?.isBefore(LocalDate.now()) != true }) }
    r.post("/trips/geotags/contains") { tripsPage(myTrips().filter { overlaps(body.objs("geotags"), it) }) }
    r.post("/trips") {
        val start = day(body.req("startDate")) ?: throw ApiError(400, "BadRequestException", "Invalid startDate")
        val end = day(body.req("endDate")) ?: throw ApiError(400, "BadRequestException", "Invalid endDate")
        if (end.isBefore(start)) throw ApiError(400, "BadRequestException", "endDate is before startDate")
        val id = store.nextId()
        store.tripJson(store.put("trips", id, obj("id" to id, "uid" to uid, "members" to listOf(uid), "geotags" to body.objs("geotags"),
            "startDate" to start.toString(), "endDate" to end.toString(), "timezone" to body.s("timezone"), "tripTitle" to body.s("tripTitle"), "createdAt" to now())))
    }
    // the user's upcoming trip to these geotags; without one, the user's one undated (uncertain) trip for them, kept out of the trip lists
    r.post("/trips/upcoming/geotags") {
        val g = body.objs("geotags")
        val mine = store.find("trips") { uid in it.strs("members") && overlaps(g, it) && day(it.s("endDate"))?.isBefore(LocalDate.now()) != true }
        val t = mine.filter { it.s("startDate") != null }.minByOrNull { it.s("startDate")!! } ?: mine.firstOrNull()
            ?: store.nextId().let { id -> store.put("trips", id, obj("id" to id, "uid" to uid, "members" to listOf(uid), "geotags" to g, "createdAt" to now())) }
        store.tripJson(t)
    }
    r.get("/trips/{id}") { store.tripJson(trip(p("id"))) }
    // what a trip's plans hold, and whether they can be shared as an itinerary (at least one place)
    r.get("/trips/{id}/itineraries/check") {
        val kinds = store.plansOf(trip(p("id")).s("id")!!).map { pl -> if (pl.s("type") == "poi") store.poi(pl.s("contentId"))?.s("type") else pl.s("type") }
        fun n(k: String) = kinds.count { it == k }
        obj("hotel" to n("hotel"), "attraction" to n("attraction"), "restaurant" to n("restaurant"), "memo" to n("memo"), "customPoi" to n("custompoi"),
            "importable" to true, "exportable" to (kinds.size - n("memo") >= 1), "minExportPoi" to 1, "lastItinerary" to null)
    }
    r.delete("/trips/{id}") {
        val t = trip(p("id"))
        if (t.s("uid") == uid) {
            store.remove("trips", t.s("id"))
            listOf("plans", "expenses", "checkCategories", "checkItems", "virtualUsers").forEach { tb -> store.table(tb).values.removeIf { it.s("tripId") == t.s("id") } }
        } else t.set("members", t.strs("members") - uid)
        null
    }
    r.put("/trips/{id}/destination") { store.tripJson(trip(p("id")).set("geotags", body.objs("geotags"))) }
    r.put("/trips/{id}/schedule") {
        val start = day(body.req("startDate")); val end = day(body.req("endDate"))
        if (start == null || end == null || end.isBefore(start)) throw ApiError(400, "BadRequestException", "Invalid schedule")
        val t = trip(p("id")).set("startDate", start.toString()).set("endDate", end.toString()).set("timezone", body.s("timezone"))
        val days = ChronoUnit.DAYS.between(start, end).toInt() + 1
        store.plansOf(t.s("id")!!).filter { it.i("day")!! > days }.forEach { it.set("day", days) }
        store.tripJson(t)
    }
    r.put("/trips/{id}/select") {
        val id = store.nextId()
        store.put("tripSelections", id, obj("id" to id, "uid" to uid, "tripId" to p("id"), "type" to (q("type") ?: throw ApiError(400, "BadRequestException", "type is required")), "createdAt" to now()))
        null
    }
    r.put("/trips/{id}/trip-title") { trip(p("id")).set("tripTitle", body.req("tripTitle")); null }
    // trip preferences (companion, style): the seed's options of a key, with the trip's saved choice as value
    val prefGroup: Call.(List<JsonObject>) -> JsonObject = { chosen ->
        val spec = store.seedList("tripPreferences").firstOrNull { it.s("key") == p("key") } ?: throw ApiError(404, "NotFoundException", "No preference ${p("key")}")
        obj("key" to p("key"), "type" to obj("options" to spec.objs("options")), "value" to chosen)
    }
    r.get("/trip-preference/preferences/{key}") { prefGroup(emptyList()) }
    r.get("/trip-preference/trips/{tripId}/preferences/{key}") { prefGroup(trip(p("tripId")).o("preferences")?.objs(p("key")).orEmpty()) }
    r.put("/trip-preference/trips/{tripId}/preferences/{key}") {
        val t = trip(p("tripId"))
        val options = prefGroup(emptyList()).o("type")!!.objs("options")
        val chosen = body.objs("value").map { v -> options.firstOrNull { it.s("value") == v.s("value") } ?: throw ApiError(400, "BadRequestException", "Unknown option ${v.s("value")}") }
        t.set("preferences", (t.o("preferences") ?: JsonObject()).set(p("key"), chosen))
        null
    }
    // members and invitations
    r.get("/trip_companion/{tripId}/members") { trip(p("tripId")).strs("members").map { store.userJson(it) } }
    // The app also asks this with an invitation code (before joining).
    r.get("/trip_companion/{tripId}/members/count") {
        (store.get("trips", p("tripId")) ?: store.all("trips").firstOrNull { it.s("invitationCode") == p("tripId") } ?: throw ApiError(404, "NotFoundException", "No trip ${p("tripId")}")).strs("members").size
    }
    r.get("/trip_companion/{tripId}") {
        val t = trip(p("tripId"))
        val code = t.s("invitationCode") ?: store.code(10).also { t.set("invitationCode", it) }
        obj("url" to "http://127.0.0.1:${LocalApiServer.PORT}/trips/invitations/$code", "invitation_code" to code,
            "invitation_title" to "${store.userName(t.s("uid"))}: ${t.s("tripTitle") ?: store.tripJson(t).objs("geotags").joinToString { it.o("names")?.s("primary").orEmpty() }}")
    }
    val byCode: Call.() -> JsonObject = { store.all("trips").firstOrNull { it.s("invitationCode") == p("invitationCode") } ?: throw ApiError(404, "NotFoundException", "Unknown invitation code") }
    r.get("/trip_companion/{invitationCode}/joinable") {
        val t = byCode()
        val s = day(t.s("startDate")); val e = day(t.s("endDate"))
        val clashes = myTrips().filter { o -> o.s("id") != t.s("id") && s != null && e != null &&
            day(o.s("startDate"))?.let { !it.isAfter(e) } == true && day(o.s("endDate"))?.let { !it.isBefore(s) } == true }
        obj("message" to null, "host" to store.userJson(t.s("uid")), "trip" to store.tripJson(t), "tripExist" to (uid in t.strs("members")),
            "existTripSchedules" to clashes.map { store.tripJson(it).let { j -> "${j.s("localStartDate")} - ${j.s("localEndDate")}" } })
    }
    r.put("/trip_companion/{invitationCode}") {
        val t = byCode()
        if (uid !in t.strs("members")) {
            t.set("members", t.strs("members") + uid)
            store.notify(t.s("uid"), uid, "${user.s("name")} joined your trip", "/trips/${t.s("id")}")
        }
        null
    }

    // plans, memos and flights
    r.get("/trips/{tripId}/plans") { val t = trip(p("tripId")); obj("trip" to store.tripJson(t), "plans" to store.plansOf(t.s("id")!!).map { store.planJson(it) }) }
    r.get("/trips/{tripId}/days/{day}") { val t = trip(p("tripId")); obj("trip" to store.tripJson(t), "plans" to store.plansOf(t.s("id")!!, p("day").toInt()).map { store.planJson(it) }) }
    for (kind in listOf("poi", "custom_poi", "memo")) r.post("/trips/{tripId}/days/{day}/$kind") {
        val t = trip(p("tripId"))
        val plans = days(p("day")).map { addPlan(t, it, body, if (kind == "memo") "memo" else null) }
        if (p("day").contains(',') || p("day").contains('-')) plans else plans.first()
    }
    r.post("/trips/{tripId}/days/{day}") { val t = trip(p("tripId")); body.objs("pois").map { addPlan(t, p("day").toInt(), it) } }
    r.post("/trips/{tripId}/days/{day}/items") {
        val t = trip(p("tripId"))
        body.objs("items").map { addPlan(t, p("day").toInt(), obj("contentId" to it.s("contentId"))) }
    }
    r.delete("/trips/{tripId}/plans/{planId}") {
        val t = trip(p("tripId"))
        store.get("plans", p("planId"))?.takeIf { it.s("tripId") == t.s("id") } ?: throw ApiError(404, "NotFoundException", "No plan ${p("planId")}")
        store.remove("plans", p("planId")); null
    }
    r.put("/trips/{tripId}/plans") {
        val t = trip(p("tripId"))
        body.strs("deleteIds").forEach { id -> if (store.get("plans", id)?.s("tripId") == t.s("id")) store.remove("plans", id) }
        // days, when it lines up with orderIds, gives each ordered plan its day.
        val order = body.strs("orderIds")
        val days = body.arr("days").map { it.asInt }.takeIf { it.size == order.size }
        order.forEachIndexed { i, id -> store.get("plans", id)?.takeIf { it.s("tripId") == t.s("id") }?.set("order", i.toDouble())?.also { pl -> days?.let { pl.set("day", it[i]) } } }
        null
    }
    // The plan screen's edit turn: a member takes it (POST) and gives it back (DELETE); status names who holds it.
    r.get("/trips/{tripId}/status") { val t = trip(p("tripId")); obj("editor" to t.s("editor")?.let { obj("uid" to it, "name" to store.userName(it)) }, "editable" to true, "modifications" to null) }
    r.post("/trips/{tripId}/permissions") {
        val t = trip(p("tripId"))
        if (t.s("editor") != null && t.s("editor") != uid) throw ApiError(409, "ConflictException", "${store.userName(t.s("editor"))} is editing this trip")
        t.set("editor", uid); null
    }
    r.delete("/trips/{tripId}/permissions") { val t = trip(p("tripId")); if (t.s("editor") == uid) t.remove("editor"); null }
    for (field in listOf("memo", "time")) r.put("/trips/{tripId}/plan/{planId}/$field") {
        val t = trip(p("tripId"))
        val plan = store.get("plans", p("planId"))?.takeIf { it.s("tripId") == t.s("id") } ?: throw ApiError(404, "NotFoundException", "No plan ${p("planId")}")
        plan.set(field, body.s(field))
        if (field == "memo" && body.has("attachments")) plan.set("attachments", body.strs("attachments"))
        null
    }
    r.post("/trips/{tripId}/days/{day}/flight") {
        val t = trip(p("tripId"))
        val id = store.nextId()
        val f = obj("id" to id, "tripId" to t.s("id"), "uid" to uid)
        store.flightFrom(f, body)
        if (f.s("flightName") == null || f.s("departureDateTime") == null) throw ApiError(400, "BadRequestException", "flight and departure are required")
        store.put("flights", id, f)
        listOf(addPlan(t, p("day").toInt(), obj("flightScheduleId" to id), "flight"))
    }
    val flight: Call.() -> JsonObject = { store.must("flights", p("scheduleId"), "flight schedule").also { trip(it.s("tripId")!!) } }
    r.get("/flight/schedules/{scheduleId}") { store.flightJson(flight()) }
    r.put("/flight/schedules/{scheduleId}/flight") { store.flightJson(flight().also { store.flightFrom(it, body) }) }
    r.put("/flight/schedules/{scheduleId}/memo") { store.flightJson(flight().set("memo", body.s("memo")).set("attachments", body.strs("attachments"))) }
    r.get("/flight/airports") { store.seedList("airports").filter { a -> listOf("iata", "nameKo", "nameEn", "cityNameKo", "cityNameEn").any { contains(a.s(it), q("keyword")) } } }
    // suggested airlines: those of the user's own flight schedules, most recent first, then the rest
    r.get("/flight/airlines/suggest") {
        val used = store.find("flights") { it.s("uid") == uid }.reversed().mapNotNull { it.l("airlineId") }.distinct()
        store.seedList("airlines").sortedBy { a -> used.indexOf(a.l("id")).let { if (it < 0) Int.MAX_VALUE else it } }
    }
    r.get("/flight/airlines") { store.seedList("airlines").filter { a -> listOf("iata", "nameKo", "nameEn").any { contains(a.s(it), q("keyword")) } } }
    // flight search: the legs of the airline's flight number in the seed timetable, at their local times on that day, if it
    // flies that weekday; the number matches without leading zeros (the app pads short ones). None that day is a 404 (not found).
    r.get("/flight/search/{airlineId}/{flightNumber}/{flightDate}") {
        val date = day(p("flightDate")) ?: throw ApiError(400, "BadRequestException", "flightDate must be yyyy-MM-dd")
        val airline = store.seedList("airlines").firstOrNull { it.l("id") == p("airlineId").toLongOrNull() }
        store.seedList("flightTimetable").filter { f ->
            f.l("airlineId") == airline?.l("id") && f.s("flightNumber")!!.trimStart('0') == p("flightNumber").trimStart('0') &&
                date.dayOfWeek.name.take(3) in f.strs("weekdays")
        }.flatMap { f ->
            f.objs("legs").map { leg ->
                val (from, to) = "${date}T${leg.s("departs")}" to "${date}T${leg.s("arrives")}"
                obj("flightId" to leg.l("id")!! * 100_000 + date.toEpochDay(), "airline" to airline, "flightNumber" to f.s("flightNumber"),
                    "departureDate" to date.toString(), "departure" to store.flightInfo(leg.l("from"), from),
                    "arrival" to store.flightInfo(leg.l("to"), to), "flightDuration" to duration(from, to))
            }
        }.ifEmpty { throw ApiError(404, "NotFoundException", "No flight ${p("flightNumber")} of airline ${p("airlineId")} on $date") }
    }

    // checklists
    val cl = "/checklist/checklists/{tripId}"
    r.get(cl) { obj("categories" to checklistOf(p("tripId")).map { store.categoryJson(it) }) }
    r.get("$cl/categories/{categoryId}") { store.categoryJson(category()) }
    r.post("$cl/categories") {
        checklistOf(p("tripId"))
        val tpl = store.seedItem("checklistTemplates", body.s("templateId"))
        store.categoryJson(addCategory(p("tripId"), body.req("name"), tpl))
    }
    r.post("$cl/categories/{categoryId}/items") { store.itemJson(addItem(category(), body)) }
    // template items and categories the trip's checklist doesn't hold yet
    val added: Call.() -> Set<String?> = { checklistOf(p("tripId")).flatMap { c -> store.find("checkItems") { it.s("categoryId") == c.s("id") }.map { it.s("templateId") } }.toSet() }
    val candidate: (JsonObject, String?) -> JsonObject = { it, categoryId -> obj("name" to it.s("name"), "templateId" to it.s("templateId"), "categoryId" to categoryId, "checked" to false, "editable" to true) }
    r.get("$cl/recommendations") {
        val have = added()
        val all = store.seedList("checklistTemplates").flatMap { tpl -> tpl.objs("items").filter { it.s("templateId") !in have }.map { candidate(it, null) } }
        if (q("show_all") == "true") all else all.take(10)
    }
    r.get("$cl/candidate_categories") {
        val have = checklistOf(p("tripId")).mapNotNull { it.s("templateId") }.toSet()
        store.seedList("checklistTemplates").filter { it.s("id") !in have }.map { tpl ->
            obj("name" to tpl.s("name"), "templateId" to tpl.s("id"), "editable" to true, "items" to tpl.objs("items").map { candidate(it, null) }) }
    }
    r.get("$cl/categories/{categoryId}/candidate_items") {
        val have = added()
        val c = category()
        store.seedItem("checklistTemplates", c.s("templateId"))?.objs("items").orEmpty().filter { it.s("templateId") !in have }.map { candidate(it, c.s("id")) }
    }
    // a recommended item goes into the category of its template (made on first use)
    r.post("$cl/recommendations/items") {
        val tpl = store.seedList("checklistTemplates").firstOrNull { t -> t.objs("items").any { it.s("templateId") == body.s("templateId") } }
        val c = checklistOf(p("tripId")).firstOrNull { tpl != null && it.s("templateId") == tpl.s("id") }
            ?: addCategory(p("tripId"), tpl?.s("name") ?: body.req("name"), null).set("templateId", tpl?.s("id"))
        store.itemJson(addItem(c, body))
    }

    r.delete("$cl/categories/{categoryId}") {
        val c = category()
        store.remove("checkCategories", c.s("id")); store.table("checkItems").values.removeIf { it.s("categoryId") == c.s("id") }; null
    }
    r.delete("$cl/categories/{categoryId}/items/{itemId}") { store.remove("checkItems", item().s("id")); null }
    r.patch("$cl/categories/{categoryId}/items/{itemId}/check") { item().set("checked", true); null }
    r.patch("$cl/categories/{categoryId}/items/{itemId}/uncheck") { item().set("checked", false); null }
    r.patch("$cl/categories/{categoryId}/items/{itemId}") { item().set("name", body.req("name")); null }
    r.patch("$cl/categories/{categoryId}") { category().set("name", body.req("name")); null }
    r.post("$cl/categories/{categoryId}/items/{itemId}/memo") { store.memoJson(body).also { item().set("memo", it) } }
    r.patch("$cl/categories/{categoryId}/items/{itemId}/memo") { store.memoJson(body).also { item().set("memo", it) } }
    r.delete("$cl/categories/{categoryId}/items/{itemId}/memo") { item().set("memo", null); null }
    // memo attachments (checklist, flight and trip memos): uploaded images kept as attachments
    val memoImages: Call.() -> Any? = {
        body.objs("attachments").map { a ->
            val id = a.s("id") ?: a.s("publicId") ?: store.nextId()
            store.put("attachments", id, obj("id" to id, "url" to (a.s("secureUrl") ?: a.s("url"))))
            store.attachmentJson(id)
        }
    }
    r.post("/checklist/checklists/memo/images", memoImages)
    r.post("/flight/schedules/memo/images", memoImages)
    r.post("/trips/memo/images", memoImages)
    r.get("/attachments/signature") { store.uploadParams("attachments/" + store.nextId()) }
    // media metas of uploads: POST registers (409 when one is known), PUT registers or updates
    val mediaMetas: Call.(Boolean) -> Any? = { create ->
        val metas = body.objs("media")
        if (create && metas.any { store.get("mediaMetas", it.s("cloudinaryId")) != null }) throw ApiError(409, "ConflictException", "Media already registered")
        if (metas.any { store.get("mediaMetas", it.s("cloudinaryId"))?.s("uid").let { o -> o != null && o != uid } }) throw ApiError(403, "ForbiddenException", "Not your media")
        obj("media" to metas.map { m -> store.mediaJson(store.put("mediaMetas", m.req("cloudinaryId"), m.deepCopy().set("uid", uid))) })
    }
    r.post("/media") { mediaMetas(true) }
    r.put("/media") { mediaMetas(false) }
    r.get("/media/cloudinary-token") {
        val type = q("type")?.takeIf { it == "image" || it == "video" } ?: throw ApiError(400, "BadRequestException", "type must be image or video")
        obj("token" to store.uploadParams("media/" + store.nextId()).set("resource_type", type))
    }

    // expenses
    val ex = "/trips/{trip_id}/expenses"
    r.get(ex) {
        val t = trip(p("trip_id"))
        val (companions, left) = tripUsers(t)
        val list = store.expensesOf(t.s("id")!!)
        obj("trip" to store.tripJson(t), "companionUserList" to companions, "leavedUserList" to left, "currencyList" to store.tripCurrencies(t),
            "expenseList" to list.map { store.expenseJson(it, t) },
            "totalAmountList" to list.groupBy { it.s("currencyCode") }.map { (code, es) ->
                store.currency(code, t).let { c -> obj("amount" to es.sumOf { it.d("amount")!! }, "code" to code, "name" to c.s("name"),
                    "country" to c.s("country"), "symbol" to c.s("symbol"), "unitAmount" to c.i("unitAmount")) } })
    }
    r.get("$ex/common") {
        val t = trip(p("trip_id"))
        val (companions, left) = tripUsers(t)
        obj("trip" to store.tripJson(t), "companionUserList" to companions, "leavedUserList" to left, "currencyList" to store.tripCurrencies(t))
    }
    r.post(ex) {
        val t = trip(p("trip_id"))
        val id = store.nextId()
        val e = obj("id" to id, "tripId" to t.s("id"), "uid" to uid, "order" to now().toDouble())
        saveExpense(t, e).also { store.put("expenses", id, e) }
    }
    val expense: Call.() -> JsonObject = {
        val t = trip(p("trip_id"))
        store.get("expenses", p("expense_id"))?.takeIf { it.s("tripId") == t.s("id") } ?: throw ApiError(404, "NotFoundException", "No expense ${p("expense_id")}")
    }
    r.get("$ex/{expense_id}") { store.expenseJson(expense(), trip(p("trip_id"))) }
    r.put("$ex/{expense_id}") { saveExpense(trip(p("trip_id")), expense()) }
    r.delete("$ex/{expense_id}") { store.remove("expenses", expense().s("id")); null }
    r.put(ex) {
        val t = trip(p("trip_id"))
        body.strs("deleteIds").forEach { id -> if (store.get("expenses", id)?.s("tripId") == t.s("id")) store.remove("expenses", id) }
        body.arr("reorderIds").forEachIndexed { d, ids -> ids.asJsonArray.forEachIndexed { i, id ->
            store.get("expenses", id.asString)?.takeIf { it.s("tripId") == t.s("id") }?.set("day", d + 1)?.set("order", i.toDouble()) } }
        null
    }
    r.post("$ex/virtual_user") {
        val t = trip(p("trip_id")); val id = store.nextId()
        store.put("virtualUsers", id, obj("uid" to id, "tripId" to t.s("id"), "name" to body.req("name"))); store.userJson(id)
    }
    val virtualUser: Call.() -> JsonObject = {
        store.get("virtualUsers", p("fb_id"))?.takeIf { it.s("tripId") == trip(p("trip_id")).s("id") } ?: throw ApiError(404, "NotFoundException", "No participant ${p("fb_id")}")
    }
    r.put("$ex/virtual_user/{fb_id}") { virtualUser().set("name", body.req("name")); store.userJson(p("fb_id")) }
    r.delete("$ex/virtual_user/{fb_id}") { store.remove("virtualUsers", virtualUser().s("uid")); null }
    r.post("$ex/currencies/{code}") {
        val t = trip(p("trip_id"))
        val c = store.currency(p("code"))
        if (store.tripCurrencies(t).none { it.s("code") == p("code") }) t.set("currencies", t.objs("currencies") + obj("code" to p("code")))
        c
    }
    r.get("$ex/calculate") {
        val t = trip(p("trip_id"))
        val spent = HashMap<String, Double>(); val paid = HashMap<String, Double>()
        store.expensesOf(t.s("id")!!).filter { it.b("personal") != true }.forEach { e ->
            val krw = store.krw(e)
            val payers = e.strs("payerUserIds").ifEmpty { listOf(e.s("uid")!!) }
            val users = e.strs("companionIds").ifEmpty { payers }
            payers.forEach { paid[it] = (paid[it] ?: 0.0) + krw / payers.size }
            users.forEach { spent[it] = (spent[it] ?: 0.0) + krw / users.size }
        }
        val ids = (spent.keys + paid.keys).sorted()
        val balance = ids.associateWith { (paid[it] ?: 0.0) - (spent[it] ?: 0.0) }.toMutableMap()
        val transfers = mutableListOf<JsonObject>()
        while (true) {
            val debtor = balance.minByOrNull { it.value } ?: break
            val creditor = balance.maxByOrNull { it.value }!!
            val amount = minOf(-debtor.value, creditor.value)
            if (amount < 0.5) break
            transfers += obj("amount" to Math.round(amount).toDouble(), "from" to debtor.key, "to" to creditor.key)
            balance[debtor.key] = debtor.value + amount; balance[creditor.key] = creditor.value - amount
        }
        obj("expensesList" to ids.map { obj("expenses" to (spent[it] ?: 0.0), "payed" to (paid[it] ?: 0.0), "userId" to it) }, "transferList" to transfers)
    }
    r.get("$ex/category") {
        val t = trip(p("trip_id"))
        val byCat = store.expensesOf(t.s("id")!!).groupBy { it.s("category") ?: "ETC" }.mapValues { (_, es) -> es.sumOf { store.krw(it) } }
        val total = byCat.values.sum()
        obj("total" to total, "categories" to byCat.entries.sortedByDescending { it.value }.map { obj("name" to it.key, "amount" to it.value, "ratio" to if (total > 0) it.value / total else 0.0) })
    }
    r.get("$ex/category/{category}") {
        val t = trip(p("trip_id"))
        val cat = p("category").uppercase()
        paginated(store.expensesOf(t.s("id")!!).filter { cat == "TOTAL" || (it.s("category") ?: "ETC").uppercase() == cat }.map { store.expenseJson(it, t) }, qi("page", 0), qi("size", 20))
    }
    // toolbox: the tools of a trip destination, from its region (a zone's from its region): languages, time zone, currencies
    r.get("/trips/{tripId}/tools") {
        trip(p("tripId"))
        val g = q("geotag_id")
        val region = store.seedItem("regions", g) ?: store.seedItem("regions", store.seedItem("zones", g)?.s("regionId"))
            ?: throw ApiError(404, "NotFoundException", "No geotag $g")
        val tz = region.s("timeZone")
        obj("tools" to listOf(
            obj("type" to "translation", "value" to obj("languages" to region.strs("languages"))),
            obj("type" to "weather", "value" to obj("timeZone" to tz)),
            obj("type" to "currency", "value" to obj("currencies" to region.strs("currencies").distinct().map { store.currency(it) }, "timestamp" to now())),
            obj("type" to "clock", "value" to obj("timeZone" to tz))))
    }
    // booked flights: bookings made on the booking site (kept as "airBookings" of the user: domestic or not, airports, airline,
    // flight, departure/arrival "yyyy-MM-ddTHH:mm", status); one added to a trip becomes a flight plan on its departure day
    fun Store.bookingJson(b: JsonObject): JsonObject {
        fun airport(id: Long?) = seedList("airports").first { it.l("id") == id }.let { obj("code" to it.s("iata"), "name" to it.s("nameKo"), "shortName" to it.s("nameKo"), "cityName" to it.s("cityNameKo")) }
        val airline = seedList("airlines").first { it.l("id") == b.l("airlineId") }
        return obj("id" to b.l("id"), "orderNumber" to b.s("orderNumber"), "status" to (b.s("status") ?: "COMPLETE"),
            "departure" to airport(b.l("departureAirportId")), "arrival" to airport(b.l("arrivalAirportId")),
            "airline" to obj("code" to airline.s("iata"), "name" to airline.s("nameKo"), "logoUrl" to null),
            "departureAt" to b.s("departureAt"), "returnAt" to b.s("returnAt"), "tripType" to (b.s("tripType") ?: "ONE_WAY"), "bookingCount" to (b.i("bookingCount") ?: 1))
    }
    fun Call.bookings(domestic: Boolean): JsonObject {
        val (past, incoming) = store.find("airBookings") { it.s("uid") == uid && (it.b("domestic") ?: false) == domestic }
            .partition { day(it.s("departureAt")?.take(10))?.isBefore(LocalDate.now()) == true }
        return obj("incomingOrderList" to incoming.map { store.bookingJson(it) }, "pastOrderList" to past.map { store.bookingJson(it) })
    }
    fun Call.bookingToPlan(domestic: Boolean, id: String?): List<Long?> {
        val b = store.get("airBookings", id)?.takeIf { it.s("uid") == uid && (it.b("domestic") ?: false) == domestic } ?: throw ApiError(404, "NotFoundException", "No booking $id")
        val t = trip(body.req("tripId"))
        val d = ChronoUnit.DAYS.between(day(t.s("startDate")) ?: throw ApiError(400, "BadRequestException", "The trip has no dates"), day(b.s("departureAt")?.take(10))).toInt() + 1
        if (d < 1 || d > ChronoUnit.DAYS.between(day(t.s("startDate")), day(t.s("endDate"))) + 1) throw ApiError(400, "BadRequestException", "The flight is not within the trip")
        val fid = store.nextId()
        store.put("flights", fid, obj("id" to fid, "uid" to uid, "tripId" to t.s("id"), "flightName" to b.s("flightName"), "airlineId" to b.l("airlineId"),
            "departureAirportId" to b.l("departureAirportId"), "arrivalAirportId" to b.l("arrivalAirportId"),
            "departureDateTime" to b.s("departureAt"), "arrivalDateTime" to b.s("arrivalAt")))
        return listOf(addPlan(t, d, obj("flightScheduleId" to fid), "flight").l("id"))
    }
    r.get("/air/intl/booking/my-reservations/orders") { bookings(false) }
    r.get("/air/domestic/booking/my-reservations/bookings") { bookings(true) }
    r.post("/air/intl/booking/trip-plans") { bookingToPlan(false, body.s("orderId")) }
    r.post("/air/domestic/booking/trip-plans") { bookingToPlan(true, body.s("bookingId")) }
    // offline packages: the seed packs (one per region at most; the file at a versioned url)
    fun Store.packJson(p: JsonObject) = obj("id" to p.s("id"), "regionId" to p.s("regionId"), "size" to p.l("size"), "version" to p.i("version"),
        "url" to "http://127.0.0.1:${LocalApiServer.PORT}/static/offline/${p.s("regionId")}/v${p.i("version")}/${p.s("regionId")}.zip")
    r.get("/offline-packages") { obj("offlinePackages" to store.seedList("offlinePackages").map { store.packJson(it) }) }
    r.get("/offline-packages/recommended") { obj("offlinePackages" to store.seedList("offlinePackages").filter { it.b("recommended") == true }.map { store.packJson(it) }) }
    // the package file: a zip of the region's offline pages (index.html and its pages), made from the region and version asked
    r.get("/static/offline/{regionId}/{version}/{file}") {
        val region = store.seedItem("regions", p("regionId")) ?: throw ApiError(404, "NotFoundException", "No region ${p("regionId")}")
        val name = region.o("names")?.s("primary")
        val bytes = java.io.ByteArrayOutputStream().also { out -> java.util.zip.ZipOutputStream(out).use { zip ->
            for ((entry, html) in listOf("index.html" to "<html><head><title>$name</title></head><body><a href=\"pages/pois.html\">$name ${p("version")}</a></body></html>",
                    "pages/pois.html" to "<html><body>${store.seedList("pois").filter { it.s("regionId") == region.s("id") }.joinToString("") { "<p>${titleOf(it)}</p>" }}</body></html>")) {
                zip.putNextEntry(java.util.zip.ZipEntry(entry)); zip.write(html.toByteArray()); zip.closeEntry()
            }
        } }.toByteArray()
        Blob(bytes, "application/zip")
    }
    r.get("/regions/{region_id}/offline-package") {
        obj("offlinePackage" to store.packJson(store.seedList("offlinePackages").firstOrNull { it.s("regionId") == p("region_id") } ?: throw ApiError(404, "NotFoundException", "No offline package")))
    }
    // trip home feed: the places of the trip's regions (zones count for their region) the trip has not planned yet, then
    // the planned ones; paged by cursor (the id of the last item given) and size
    r.post("/feeds") {
        val t = trip(body.req("tripId"))
        val regions = store.regionsOf(t)
        val planned = store.plannedOf(t)
        val places = store.seedList("pois").filter { it.s("regionId") in regions }.sortedBy { it.s("id") in planned }
        val from = body.s("cursor")?.let { c -> places.indexOfFirst { "feed-${it.s("id")}" == c } + 1 } ?: 0
        obj("feedItems" to places.drop(from).take(body.i("size") ?: 20).map { p ->
            obj("id" to "feed-${p.s("id")}", "layout" to "single", "feedType" to "place", "visible" to true,
                "resource" to obj("id" to p.s("id"), "type" to p.s("type")),
                "context" to obj("recommendation" to obj("tags" to p.objs("categories").map { it.s("name") })),
                "createdAt" to "2026-01-01T00:00:00Z", "updatedAt" to "2026-01-01T00:00:00Z",
                "content" to obj("title" to titleOf(p), "subtitle" to p.s("comment"), "images" to listOfNotNull(store.mediaOf(p.s("image"))),
                    "link" to "/${p.s("type")}s/${p.s("id")}", "scrapable" to true))
        })
    }
    // a trip day's place recommendations (place search's recommend tab): the trip regions' places not planned yet, the
    // most reviewed first, up to max
    r.post("/labs/externals/recommend/plans/trips/{tripId}/days/{day}/pois") {
        val t = trip(p("tripId"))
        val regions = store.regionsOf(t)
        val planned = store.plannedOf(t)
        val pois = store.seedList("pois").filter { it.s("regionId") in regions && it.s("id") !in planned }.mapNotNull { store.doc(it.s("id")!!) }
        obj("title" to titleOf(store.seedItem("regions", regions.firstOrNull()) ?: obj()), "info" to null, "type" to null,
            "pois" to pois.sortedByDescending { it.i("reviewsCount") }.take(body.i("max") ?: 20))
    }
    // weather tool: the seed spots of a destination's region (AccuWeather), and a forecast per trip day derived from the
    // spot's latitude and the date (no live data here): temperatures fall with latitude, rain chance varies by day
    r.get("/weather/spots") {
        val g = q("geotag_id")
        val region = store.seedItem("regions", g) ?: store.seedItem("regions", store.seedItem("zones", g)?.s("regionId"))
            ?: throw ApiError(404, "NotFoundException", "No geotag $g")
        val spots = store.seedList("weatherSpots").filter { it.s("regionId") == region.s("id") }
        obj("weatherSpots" to spots.map { obj("id" to it.s("id"), "name" to it.s("name"), "latitude" to it.d("latitude"), "longitude" to it.d("longitude")) },
            "defaultSpotCode" to (spots.firstOrNull { it.b("default") == true } ?: spots.firstOrNull())?.s("id"),
            "timezone" to region.s("timeZone"), "source" to "accuweather", "kmaSpots" to null)
    }
    r.get("/weather/forecasts") {
        val t = trip(q("tripId") ?: throw ApiError(400, "BadRequestException", "tripId is required"))
        val spot = store.seedItem("weatherSpots", q("spotCode")) ?: throw ApiError(404, "NotFoundException", "No spot ${q("spotCode")}")
        val zone = java.time.ZoneId.of(q("timezone") ?: t.s("timezone") ?: "UTC")
        val start = day(t.s("startDate")) ?: LocalDate.now(zone)
        val end = day(t.s("endDate")) ?: start
        val lat = Math.abs(spot.d("latitude") ?: 0.0)
        val daily = generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(end) }.map { date ->
            val mean = Math.round(30 - lat / 2 + (date.dayOfYear + spot.s("id").hashCode()).mod(5) - 2).toDouble()
            val rain = ((date.toEpochDay() * 31 + spot.s("id").hashCode()).mod(10)) * 10
            val (type, comment) = when { rain >= 70 -> "rain" to "비"; rain >= 40 -> "cloudy" to "흐림"; else -> "clear" to "맑음" }
            obj("type" to type, "icon" to obj("url" to "http://127.0.0.1:${LocalApiServer.PORT}/static/weather/$type.png"),
                "temperature" to obj("min" to mean - 4, "max" to mean + 4, "value" to null), "precipitationProbability" to rain,
                "time" to date.atTime(12, 0).atZone(zone).toInstant().toEpochMilli(), "comment" to comment, "naive" to false)
        }.toList()
        obj("hourly" to emptyList<Any>(), "daily" to daily, "geocode" to spot.s("id"),
            "source" to obj("name" to (q("source") ?: "accuweather").lowercase(), "link" to "https://www.accuweather.com/"))
    }
    r.get("/currencies") { obj("currencies" to store.seedList("currencies")) }
    r.get("/currencies/search") { obj("currencies" to store.seedList("currencies").filter { c -> listOf("code", "name", "country").any { contains(c.s(it), q("query")) } }) }
}
