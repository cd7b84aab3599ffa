package app.checklist;

public interface ChecklistAddCategoryFragmentInjector {
  /**
   * Injects one ChecklistAddCategoryFragment, the type ServiceConfigSetters writes to.
   */
  void inject(ChecklistAddCategoryFragment fragment);
}
