/*
 * Builds SQL selection strings with matching positional arguments for ContentResolver queries.
 * Each query emits one placeholder per argument in the same order, and AndQuery nests other
 * queries.
 */
package app.media2

interface MediaQuery {
    val args: List<String>?
    val selection: String?

    class EqualsQuery(
        private val columnName: String,
        private val value: Any
    ) : MediaQuery {

        override val args get() = listOf(value.toString())

        override val selection: String
            get() = "($columnName = ?)"
    }

    class BetweenQuery(
        private val columnName: String,
        private val from: Any,
        private val to: Any
    ) : MediaQuery {
        override val args get() = listOf(from.toString(), to.toString())

        override val selection: String get() = "($columnName BETWEEN ? AND ?)"
    }

    class InQuery(
        private val columnName: String,
        private val values: List<Any>
    ) : MediaQuery {
        /**
         * Values are passed as strings; for example, three values give "(col IN (?, ?, ?))" with
         * three args.
         */
        override val args get() = values.map(Any::toString)

        override val selection: String
            get() {
                val valuesString = values.joinToString(", ") { "?" }
                return "($columnName IN ($valuesString))"
            }
    }

    class AndQuery(private vararg val conditions: MediaQuery) : MediaQuery {
        /**
         * Nested args are joined in condition order so they follow the placeholders of the joined
         * selection; for example, an equals and a between give "((a = ?) AND (b BETWEEN ? AND
         * ?))".
         */
        override val args get() = conditions.mapNotNull { it.args }.flatten()

        override val selection: String
            get() = conditions.mapNotNull { it.selection }.joinToString(" AND ", "(", ")")
    }
}
