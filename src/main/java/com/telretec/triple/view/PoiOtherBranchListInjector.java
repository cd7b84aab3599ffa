/*
 * Declares how a component injects members into a PoiOtherBranchListActivity.
 */
package com.telretec.triple.view;

public interface PoiOtherBranchListInjector {
    void injectPoiOtherBranchList(PoiOtherBranchListActivity activity);
}
