/*
 * Adds nothing to PoiFilter; subclasses must still supply every abstract member.
 */
package app.map.filter

abstract class PoiFilterImpl : PoiFilter
