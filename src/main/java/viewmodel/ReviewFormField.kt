package viewmodel

/**
 * A review form field that the specification can require; the form reports the first one still
 * missing, in this order.
 */
enum class ReviewFormField {
    RATING,
    COMMENT,
    MEDIA,
    VISIT_DATE
}
