/*
 * A review create, update or delete event keyed by objectId and reviewId.
 */
package app.event3

import com.telretec.triple.api.model.response.Review

class ReviewEvent : Wrapper<Review> {

    enum class Type {
        CREATE,
        UPDATE,
        DELETE
    }

    val type: Type
    val objectId: String
    val reviewId: String

    constructor(type: Type, objectId: String, reviewId: String) : super() {
        this.type = type
        this.objectId = objectId
        this.reviewId = reviewId
    }

    /**
     * Hands the Review to Wrapper's constructor; the other constructor calls it with no argument
     * for events without a Review.
     */
    constructor(type: Type, objectId: String, reviewId: String, source: Review) : super(source) {
        this.type = type
        this.objectId = objectId
        this.reviewId = reviewId
    }
}
