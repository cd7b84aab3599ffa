/*
 * Pairs a top-level category's id and name with its list of country categories.
 */
package com.telretec.triple.api.model.response.community

data class TopLevelCategory(
        val id: String,
        val name: String,
        val countryCategories: List<CategoryName>
)
