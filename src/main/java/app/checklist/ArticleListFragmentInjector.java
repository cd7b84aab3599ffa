package app.checklist;

public interface ArticleListFragmentInjector {
  /**
   * The object from generatedComponent() in InjectableArticleListFragment is cast to this type.
   */
  void inject(ArticleListFragment fragment);
}
