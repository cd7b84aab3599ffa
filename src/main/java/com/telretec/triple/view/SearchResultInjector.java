/*
 * Declares how a component injects members into a SearchResultActivity.
 */
package com.telretec.triple.view;

public interface SearchResultInjector {
    void injectSearchResult(SearchResultActivity activity);
}
