package app.checklist;

public interface WorkerInjector {
  /**
   * Injects one ChecklistRecommendationFragment, the type PresenterSetters writes to.
   */
  void inject(ChecklistRecommendationFragment fragment);
}
