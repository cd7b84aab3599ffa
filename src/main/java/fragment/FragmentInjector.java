/*
 * Declares a single inject method taking a ChecklistRecommendationsFragment.
 */
package fragment;

public interface FragmentInjector {
  void inject(ChecklistRecommendationsFragment fragment);
}
