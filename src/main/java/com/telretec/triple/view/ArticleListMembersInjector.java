package com.telretec.triple.view;

/**
 * InjectingArticleListBase casts u1() to this type before it injects.
 */
public interface ArticleListMembersInjector {
  void injectArticleList(ArticleListActivity articleListActivity);
}
