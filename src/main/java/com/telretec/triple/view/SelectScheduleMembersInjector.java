/*
 * Declares one method that receives a SelectScheduleActivity for member injection.
 */
package com.telretec.triple.view;

public interface SelectScheduleMembersInjector {
  void injectSelectSchedule(SelectScheduleActivity selectScheduleActivity);
}
