/*
 * Static setters that fill four separate ReviewDetailActivity fields with event buses and logic
 * objects. Each is a plain assignment, so calling order does not matter.
 */
package com.telretec.triple.view;

import app.event.ReplyEventBus;
import app.event.LikeEventBus;
import app.logic.ReferralLogic;
import app.logic.TooltipLogic;

public final class ReviewDetailFieldInjector {
    /**
     * Stores the LikeEventBus in likeResourceEventBus.
     */
    public static void injectReviewWriter(ReviewDetailActivity newInstance, LikeEventBus eventBus) {
        newInstance.likeResourceEventBus = eventBus;
    }
    /**
     * referralLogic receives the ReferralLogic.
     */
    public static void injectReviewRepository(ReviewDetailActivity newInstance, ReferralLogic repository) {
        newInstance.referralLogic = repository;
    }
    /**
     * Stores the ReplyEventBus in replyResourceEventBus.
     */
    public static void injectReviewTracker(ReviewDetailActivity newInstance, ReplyEventBus eventBus) {
        newInstance.replyResourceEventBus = eventBus;
    }
    /**
     * Writes tooltipLogic.
     */
    public static void injectReviewProvider(ReviewDetailActivity newInstance, TooltipLogic deciderLogic) {
        newInstance.tooltipLogic = deciderLogic;
    }
}
