/*
 * Immutable footer link whose equality and hashing use all five fields.
 */
package model.footer

data class FooterLinkModel(
    val id: String,
    val title: String,
    val target: String,
    val isEmphasized: Boolean,
    val action: String
)
