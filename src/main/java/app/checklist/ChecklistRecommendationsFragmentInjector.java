package app.checklist;

import fragment.ChecklistRecommendationsFragment;

public interface ChecklistRecommendationsFragmentInjector {
  /**
   * Injects one ChecklistRecommendationFragment, the type PresenterSetters writes to.
   */
  void inject(ChecklistRecommendationsFragment fragment);
}
