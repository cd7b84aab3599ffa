// Stand-in for the app backend's main-screen endpoints: the notices (announcements), the service-main story ad
// and the inventory banners' items, each read from what the store holds. Part of LocalApiServer.
package localapi

fun mainRoutes(r: Router) {
    // Newest first, as the app reads them.
    r.get("/content/articles/announcements") { obj("articles" to store.all("announcements").reversed()) }
    // The stand-in serves no ads: an empty answer, which the app reads as no ad.
    r.get("/advertise/ads/service-main-story") { obj() }
    r.get("/inventory/inventories/{inventoryId}/items") {
        obj("items" to store.find("inventoryItems") { it.s("inventoryId") == p("inventoryId") }, "inventoryId" to p("inventoryId"))
    }
}
