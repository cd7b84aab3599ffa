/*
 * Supplies the footer links to callers as ready-made models.
 */
package com.telretec.triple.feature.main.domain.repository

import model.footer.FooterLinkModel

interface FooterLinksRepository {
    fun getLinks(): List<FooterLinkModel>
}
