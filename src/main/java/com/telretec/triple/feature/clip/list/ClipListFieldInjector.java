/*
 * Static setters that store a ClipEventBus and an InventoryLogic on a ClipListActivity, one field
 * per call.
 */
package com.telretec.triple.feature.clip.list;

import app.event.ClipEventBus;

import app.logic.InventoryLogic;

/**
 * Setters assign fields directly without null checks.
 */
public final class ClipListFieldInjector {

    /**
     * Direct field access needs the field to be visible in this package.
     */
    public static void setClipViewCountEventBus(ClipListActivity obj, ClipEventBus dependency) {
        obj.clipViewCountEventBus = dependency;
    }

    public static void setInventoryLogic(ClipListActivity obj, InventoryLogic dependency) {
        obj.inventoryLogic = dependency;
    }
}
