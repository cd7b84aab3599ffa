/*
 * Lists the POI sources, each carrying its name as a string value.
 */
package app.poi

enum class PoiProvider(val value: String) {
    GOOGLE("GOOGLE"),
    KAKAO("KAKAO")
}
