package com.telretec.triple.view;

/**
 * InjectingArticleListBase casts generatedComponent() to this type before it injects.
 */
public interface ArticleListMembersInjector {
  void injectArticleList(ArticleListActivity articleListActivity);
}
