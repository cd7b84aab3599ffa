package ext

/**
 * "tripId" gives "trip-id": like app.ext.toSnakeCase, with '-' between the words.
 */
fun String.toKebabCase(): String {
    return replace("(?<=.)[A-Z]".toRegex(), "-$0").lowercase()
}
