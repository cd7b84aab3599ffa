/*
 * Declares one void method that receives a UserProfileActivity to inject.
 */
package com.telretec.triple.view;

public interface UserProfileInjector {

    void injectUserProfileActivity(UserProfileActivity activity);

}
