package com.telretec.triple.api.model.request

import java.io.Serializable

/** geotag id 정보를 담은 리퀘스트 */
class GeotagsRequest (

        val ids: List<String>

) : Serializable
