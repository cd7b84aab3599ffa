/*
 * Serializable bundle of a url, one external content Link and a list of POI documents.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class LinkExternalContents(
    val url: String,
    val externalContent: Link,
    val pois: List<Document<POI>>,
) : Serializable
