package app.util

import com.telretec.triple.SotoApplication

/**
 * String resources read through the application, for code that holds no Context. Every name
 * callers use reads the same way: the string with the given format arguments, if any.
 */
object ResourceText {

    private fun read(resId: Int, args: Array<out Any?>): String {
        val resources = SotoApplication.requireApplication().resources
        return if (args.isEmpty()) resources.getString(resId) else resources.getString(resId, *args)
    }

    fun getString(resId: Int, vararg args: Any?): String = read(resId, args)

    fun getFormattedString(resId: Int, vararg args: Any?): String = read(resId, args)

    fun getText(resId: Int): String = read(resId, emptyArray())

    fun getFormattedText(resId: Int, vararg args: Any?): String = read(resId, args)

    fun text(resId: Int): String = read(resId, emptyArray())

    fun formatText(resId: Int, vararg args: Any?): String = read(resId, args)

    fun format(resId: Int, vararg args: Any?): String = read(resId, args)

    operator fun get(resId: Int, vararg args: Any?): String = read(resId, args)

    fun resolve(resId: Int): String = read(resId, emptyArray())

    fun resolveFormat(resId: Int, vararg args: Any?): String = read(resId, args)
}
