/*
 * Callback invoked with whichever menu entry the user picked.
 */
package app.feature.title

interface MenuClickListener {
    fun onMenuSelected(menu: MenuItem2)
}
