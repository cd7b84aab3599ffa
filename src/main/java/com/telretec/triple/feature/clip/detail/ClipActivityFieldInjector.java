package com.telretec.triple.feature.clip.detail;

import app.event.ClipEventBus;
import app.event.ScrapEventBus;
import app.event.LikeEventBus;

import app.logic.InventoryLogic;

/**
 * Each setter assigns one ClipActivity field directly with no null check. The field written is the
 * one in the method body, not the one the method name suggests.
 */
public final class ClipActivityFieldInjector {

    public static void setChannelDependency(ClipActivity obj, ClipEventBus dependency) {
        obj.clipViewCountEventBus = dependency;
    }

    public static void setRepositoryDependency(ClipActivity obj, InventoryLogic dependency) {
        obj.inventoryLogic = dependency;
    }

    public static void setAnalyticsDependency(ClipActivity obj, LikeEventBus dependency) {
        obj.likeResourceEventBus = dependency;
    }

    public static void setNavigatorDependency(ClipActivity obj, ScrapEventBus dependency) {
        obj.scrapEventBus = dependency;
    }
}
