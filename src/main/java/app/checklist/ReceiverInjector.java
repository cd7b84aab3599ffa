package app.checklist;

public interface ReceiverInjector {
  /**
   * The object from u1() in InjectableArticleListFragment is cast to this type.
   */
  void inject(ArticleListFragment fragment);
}
