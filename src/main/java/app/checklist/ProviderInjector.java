package app.checklist;

public interface ProviderInjector {
  /**
   * Injects one ChecklistAddItemFragment, the type ChecklistAddItemSetters writes to.
   */
  void inject(ChecklistAddItemFragment fragment);
}
