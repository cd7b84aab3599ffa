/*
 * Declares the one method a component exposes to inject dependencies into a PoiProposalActivity.
 */
package com.telretec.triple.view;

public interface PoiProposalActivityInjector {


    void inject(PoiProposalActivity poiProposalActivity);
}
