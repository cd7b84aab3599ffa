package app.checklist;

import fragment.ChecklistRecommendationsFragment;

public interface ChecklistRecommendationsFragmentInjector {
  /**
   * Injects one ChecklistRecommendationsFragment, the type ChecklistRecommendationsSetters writes to.
   */
  void inject(ChecklistRecommendationsFragment fragment);
}
