/*
 * Holds optional area, category and location values, each assigned once in the constructor and
 * read-only afterwards.
 */
package com.telretec.triple.api.model.response

class Extra {
    val areas: String?
    val categories: String?
    val location: List<Double>?

    constructor(areas: String?, categories: String?, location: List<Double>?) {
        this.areas = areas
        this.categories = categories
        this.location = location
    }
}
