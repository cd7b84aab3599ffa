/*
 * Declares a single method that takes an ArticleDetailActivity to inject.
 */
package com.telretec.triple.view;

public interface ArticleDetailActivityComponent {

  void injectArticleDetailActivity(ArticleDetailActivity activity);
}
