/*
 * Wraps one non-null report Specification as the top level of this response.
 */
package com.telretec.triple.api.model.response.report

class SpecificationResponse(
    val specification: Specification,
)
