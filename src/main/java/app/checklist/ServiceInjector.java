package app.checklist;

public interface ServiceInjector {
  /**
   * Injects one ChecklistAddCategoryFragment, the type ServiceConfigSetters writes to.
   */
  void inject(ChecklistAddCategoryFragment fragment);
}
