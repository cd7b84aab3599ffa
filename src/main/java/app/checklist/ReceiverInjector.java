package app.checklist;

public interface ReceiverInjector {
  /**
   * The object from generatedComponent() in InjectableArticleListFragment is cast to this type.
   */
  void inject(ArticleListFragment fragment);
}
