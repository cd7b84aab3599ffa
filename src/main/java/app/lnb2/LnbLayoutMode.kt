/*
 * Two LNB layout choices, DIVIDED or OVERLAPPED, carried by each LnbState.
 */
package app.lnb2

enum class LnbLayoutMode {

    DIVIDED,
    OVERLAPPED,
}
