/*
 * Models each report-form field as a sealed subtype sharing a nullable required flag and hint;
 * Email, Type and Comment pass theirs through, while Media and Messages hardcode false and an
 * empty hint.
 */
package com.telretec.triple.api.model.response.report

sealed class SpecificationItems(
    /**
     * 필수 여부
     */
    val required: Boolean?,

    /**
     * 폼(Form) UI위에 보여줄 Hint Text
     */
    val placeHolder: String?,
) {
    /**
     * Takes a non-null placeHolder, though the shared property is declared nullable.
     */
    class Email(
        required: Boolean?,
        placeHolder: String,
    ) : SpecificationItems(required, placeHolder)

    class Type(
        required: Boolean?,
        placeHolder: String,
        val options: List<TypeOption>,
    ) : SpecificationItems(required, placeHolder)

    class Comment(
        required: Boolean?,
        placeHolder: String,
        val maxLength: Int,
    ) : SpecificationItems(required, placeHolder)

    class Media(
        val maxCount: Int,
    ) : SpecificationItems(false, "")

    class Messages(
        val title: String,
        val cancel: String,
        val complete: String,
    ) : SpecificationItems(false, "")
}
