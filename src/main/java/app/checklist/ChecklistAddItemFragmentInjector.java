/*
 * Injection entry point for one ChecklistAddItemFragment, the type ChecklistAddItemSetters fills.
 */
package app.checklist;

public interface ChecklistAddItemFragmentInjector {
  void inject(ChecklistAddItemFragment fragment);
}
