package app.checklist;

public interface SearchResultFragmentInjector {
  /**
   * The object from generatedComponent() in InjectableSearchResultFragment is cast to this type.
   */
  void inject(SearchResultFragment fragment);
}
