/*
 * The five LNB tabs that LnbState and TabRegistry refer to.
 */
package app.lnb2

enum class TabType {

    HOME,
    PLAN,
    SCRAP,
    TOOLBOX,
    COMMUNITY,
}
