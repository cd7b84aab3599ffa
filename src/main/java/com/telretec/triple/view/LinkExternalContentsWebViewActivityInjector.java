package com.telretec.triple.view;

/**
 * Declares the one call that fills a LinkExternalContentsWebViewActivity's injected dependencies.
 */
public interface LinkExternalContentsWebViewActivityInjector {
  void inject(LinkExternalContentsWebViewActivity linkExternalContentsWebViewActivity);
}
