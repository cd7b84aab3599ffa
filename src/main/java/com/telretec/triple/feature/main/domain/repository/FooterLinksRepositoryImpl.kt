/*
 * Turns the footer JSON string held by ConfigValues into FooterLinkModel objects. Gson parses the
 * string into FooterLinksConfiguration, then each item is copied field by field into a model. Any
 * failure along the way yields an empty list.
 */
package com.telretec.triple.feature.main.domain.repository

import com.google.gson.Gson
import app.logic.ConfigValues
import model.footer.FooterLinkModel
import app.logging.Logger

/**
 * Reads the footer links configuration JSON from [ConfigValues].
 *
 * Example)
 * {
 *      "items":
 *      [
 *          {
 *              "id": "1",
 *              "title": "회사 이름",
 *              "target": "salt",
 *              "isEmphasized": true,
 *              "action": "..."
 *          }
 *      ]
 * }
 */
class FooterLinksRepositoryImpl(
    private val tripleConfig: ConfigValues,
    private val gson: Gson,
) : FooterLinksRepository {

    override fun getLinks(): List<FooterLinkModel> {
        // runCatching wraps both the parsing and the mapping, so malformed JSON or any exception
        // during conversion goes to the failure branch instead of reaching the caller.
        return runCatching {
            gson
                .fromJson(
                    tripleConfig.serviceMainFooterConfiguration,
                    FooterLinksConfiguration::class.java,
                )
                .items
                .map {
                    FooterLinkModel(
                        id = it.id,
                        title = it.title,
                        target = it.target,
                        isEmphasized = it.isEmphasized,
                        action = it.action,
                    )
                }
        }.onFailure {
            // The error is logged first, then getOrDefault replaces the failed result with an
            // empty list.
            Logger.e(it)
        }.getOrDefault(emptyList())
    }
}
