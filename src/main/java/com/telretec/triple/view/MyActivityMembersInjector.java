/*
 * Declares one method that receives a MyActivity for member injection.
 */
package com.telretec.triple.view;

public interface MyActivityMembersInjector {
  void injectMyActivity(MyActivity myActivity);
}
