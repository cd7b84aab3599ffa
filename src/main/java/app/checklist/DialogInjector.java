package app.checklist;

public interface DialogInjector {
  /**
   * The object from generatedComponent() in InjectableSearchResultFragment is cast to this type.
   */
  void inject(SearchResultFragment fragment);
}
