// Stand-in for the app backend's web pages that the app's web screens load from its web host (pointed at this server):
// plain HTML pages of a place, an article (alone or within its region), a local chat room, a place's reviews, a review's
// thanks, a resource's reactions, the user's favourites (scraps), the identity verification and the app's own pages
// (terms, privacy, help ...), each built from the seed's record or what the store holds. The web view's session cookie
// names the user. Part of LocalApiServer.
package localapi

import com.google.gson.JsonObject

private fun esc(s: String?) = s.orEmpty().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

/** A plain page: [title] as its heading, then the given pieces (HTML, null ones left out). */
private fun page(title: String, vararg body: String?) = Blob(("<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
    "<meta name=\"viewport\" content=\"width=device-width\"><title>${esc(title)}</title></head><body><h1>${esc(title)}</h1>" +
    body.filterNotNull().joinToString("") + "</body></html>").toByteArray(), "text/html; charset=utf-8")

private fun para(text: String?) = text?.takeIf { it.isNotBlank() }?.let { "<p>${esc(it)}</p>" }
private fun image(url: String?) = url?.let { "<img src=\"${esc(it)}\" alt=\"\" width=\"100%\">" }
private fun items(lines: List<String>, none: String) = if (lines.isEmpty()) para(none) else lines.joinToString("", "<ul>", "</ul>") { "<li>${esc(it)}</li>" }
private fun names(r: JsonObject) = r.objs("categories").plus(r.objs("areas")).mapNotNull { it.s("name") }.joinToString(" · ")

private fun Call.content(): JsonObject = store.seedContent(q("resource_id")) ?: throw ApiError(404, "NotFoundException", "No content ${q("resource_id")}")

private fun Call.articlePage(article: JsonObject?): Blob {
    article ?: throw ApiError(404, "NotFoundException", "No article ${p("articleId")}")
    return page(titleOf(article), image(article.s("image")), para(store.seedItem("regions", article.s("regionId"))?.o("names")?.s("primary")),
        para(names(article)), para(article.s("summary")))
}

fun pageRoutes(r: Router) {
    // a place of a region: /regions/{regionId}/attractions|restaurants/{placeId}
    r.get("/regions/{regionId}/{kind}/{placeId}") {
        val place = store.seedItem("pois", p("placeId"))?.takeIf { it.s("regionId") == p("regionId") && "${it.s("type")}s" == p("kind") }
            ?: throw ApiError(404, "NotFoundException", "No place ${p("placeId")}")
        val local = place.o("names")?.let { n -> listOfNotNull(n.s("en"), n.s("local")).joinToString(" · ") }
        page(titleOf(place), image(place.s("image")), para(local), para(names(place)), para(place.s("comment")), para(place.s("address")),
            para("${store.reviewsOf(place.s("type"), place.s("id")).size} reviews"))
    }
    r.get("/articles/{articleId}") { articlePage(store.seedItem("articles", p("articleId"))) }
    // an article opened within its region (BaseDocumentActivity with a region)
    r.get("/regions/{regionId}/articles/{articleId}") { articlePage(store.seedItem("articles", p("articleId"))?.takeIf { it.s("regionId") == p("regionId") }) }
    // a local chat room (LanraVoActivity): one per region, under the region's id
    r.get("/chat/rooms/{roomId}") {
        val room = store.seedItem("regions", p("roomId"))?.let { store.roomJson(it) } ?: throw ApiError(404, "NotFoundException", "No chat room ${p("roomId")}")
        page(room.s("title").orEmpty(), para(listOfNotNull(room.o("topLevelCategory")?.s("name"), room.o("countryCategory")?.s("name")).joinToString(" · ")),
            para("${room.o("travelingUsers")?.i("count") ?: 0} travelling here now"))
    }
    // a place's reviews, newest first
    r.get("/reviews/list") {
        val place = content()
        val reviews = store.reviewsOf(q("resource_type")?.let { singular(it) }, place.s("id")).reversed()
        page(titleOf(place), para("${reviews.size} reviews"),
            items(reviews.map { "${store.userName(it.s("uid"))} ★${it.i("rating") ?: 0} ${it.s("comment").orEmpty()}" }, "No reviews yet"))
    }
    // who thanked (liked) a review
    r.get("/reviews/thanks") {
        val review = store.must("reviews", q("review_id"), "review")
        page("${store.userName(review.s("uid"))}: ${titleOf(content())}", para(review.s("comment")),
            items(review.strs("likes").map { store.userName(it) }, "No thanks yet"))
    }
    // who thanked a resource: a review's likes, a post's thanks; a place or an article holds none here
    r.get("/reactions") {
        val id = q("resource_id")
        val record = store.get("reviews", id)?.takeIf { q("resource_type") == "review" } ?: store.get("posts", id)?.takeIf { q("resource_type") in listOf("post", "community") }
        val title = record?.let { it.s("title") ?: it.s("comment") } ?: titleOf(content())
        page(title.orEmpty(), items((record?.strs("likes").orEmpty() + record?.strs("thanks").orEmpty()).map { store.userName(it) }, "No thanks yet"))
    }
    // the signed-in user's favourites (scraps), newest first
    r.get("/favorites") {
        val scraps = store.find("scraps") { it.s("uid") == uid }.reversed()
        page("${user.s("name")}: favorites", items(scraps.map { s -> store.seedContent(s.s("contentId"))?.let(::titleOf) ?: s.s("contentId").orEmpty() }, "No favorites yet"))
    }
    // the app's own pages (terms, privacy, help, guides ...): the seed's page record
    r.get("/pages/{pageId}") {
        val pg = store.seedItem("pages", p("pageId")) ?: throw ApiError(404, "NotFoundException", "No page ${p("pageId")}")
        page(pg.s("title").orEmpty(), para(pg.s("text")))
    }
    // the settings rows' pages at the web host's own paths (create trip, news, and about at its root): the seed's page record
    for ((path, pageId) in listOf("/create-trip" to "create-trip", "/news" to "news", "/" to "about"))
        r.get(path) { store.seedItem("pages", pageId)!!.let { pg -> page(pg.s("title").orEmpty(), para(pg.s("text"))) } }
    // identity verification: whom it is for; its button tells the app (the Soto bridge) that the identity is verified
    r.get("/verifications/personal-id-verification") {
        page("Identity verification", para(me?.let { "${it.s("name")} (${it.s("email")})" }),
            "<button onclick=\"Soto.postMessage(JSON.stringify({command:'notifyPersonalIdVerified'}))\">Verify</button>")
    }
}
