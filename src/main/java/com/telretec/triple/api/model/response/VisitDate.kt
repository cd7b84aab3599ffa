/*
 * Holds one nullable required flag, so null is a third state beside true and false.
 */
package com.telretec.triple.api.model.response

data class VisitDate(

    val required: Boolean?
)
