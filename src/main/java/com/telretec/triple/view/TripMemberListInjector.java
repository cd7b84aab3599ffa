/*
 * Contract by which a component fills a TripMemberListActivity's members.
 */
package com.telretec.triple.view;

public interface TripMemberListInjector {
    void injectTripMemberList(TripMemberListActivity activity);
}
