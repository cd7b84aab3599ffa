/*
 * Maps app post content into API request bodies: ContentsBase becomes a create request and
 * ShareContentsBase an edit request.
 */
package community

import app.community.model.ContentsBase
import app.community.model.ShareContentsBase
import com.telretec.triple.api.model.request.PostCreateApiRequest
import com.telretec.triple.api.model.request.PostEditApiRequest

fun ContentsBase.toCreateRequest(): PostCreateApiRequest {
    return PostCreateApiRequest(
        this.tripId,
        this.countryCategoryId,
        this.contents.title,
        this.contents.content,
        this.contents.medias,
        topics = this.topics
    )
}

/**
 * Unlike the create mapping, this sends tripSnapshot in place of countryCategoryId.
 */
fun ShareContentsBase.toEditRequest(): PostEditApiRequest {
    return PostEditApiRequest(
        this.tripId,
        this.tripSnapshot,
        this.contents.title,
        this.contents.content,
        this.contents.medias,
        topics = this.topics
    )
}
