package app.checklist;

public interface ChecklistAddCategoryFragmentInjector {
  /**
   * Injects one ChecklistAddCategoryFragment, the type ChecklistAddCategorySetters writes to.
   */
  void inject(ChecklistAddCategoryFragment fragment);
}
