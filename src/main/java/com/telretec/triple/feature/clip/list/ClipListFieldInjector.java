package com.telretec.triple.feature.clip.list;

import app.event.ClipEventBus;

import app.logic.InventoryLogic;

/**
 * Setters assign fields directly without null checks. The method names do not name the fields they
 * write.
 */
public final class ClipListFieldInjector {

    public static void setChannelDependency(ClipListActivity obj, ClipEventBus dependency) {
        obj.clipViewCountEventBus = dependency;
    }

    public static void setRepositoryDependency(ClipListActivity obj, InventoryLogic dependency) {
        obj.inventoryLogic = dependency;
    }
}
