package app.checklist;

public interface DialogInjector {
  /**
   * The object from u1() in InjectableSearchResultFragment is cast to this type.
   */
  void inject(SearchResultFragment fragment);
}
