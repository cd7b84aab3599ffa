/*
 * Static setters that store three event buses and an InventoryLogic on a ClipActivity, one field
 * per call, in any order.
 */
package com.telretec.triple.feature.clip.detail;

import app.event.ClipEventBus;
import app.event.ScrapEventBus;
import app.event.LikeEventBus;

import app.logic.InventoryLogic;

/**
 * Each setter assigns one ClipActivity field directly with no null check.
 */
public final class ClipActivityFieldInjector {

    /**
     * The field is reached directly, so ClipActivity's fields must stay visible within this
     * package.
     */
    public static void setClipViewCountEventBus(ClipActivity obj, ClipEventBus dependency) {
        obj.clipViewCountEventBus = dependency;
    }

    public static void setInventoryLogic(ClipActivity obj, InventoryLogic dependency) {
        obj.inventoryLogic = dependency;
    }

    public static void setLikeResourceEventBus(ClipActivity obj, LikeEventBus dependency) {
        obj.likeResourceEventBus = dependency;
    }

    public static void setScrapEventBus(ClipActivity obj, ScrapEventBus dependency) {
        obj.scrapEventBus = dependency;
    }
}
