/*
 * Groups what a clip refers to; geotags and users are non-null lists, but resources may be null.
 */
package com.telretec.triple.api.model.response

data class ClipSource(
    val geotags: List<NamedGeotag>,
    val users: List<ClipUser>,
    val resources: List<ClipResource>?
)
