/*
 * Abstract data-binding base that only adds a protected query-result variable, which subclasses
 * set and bind.
 */
package app.binding2;

import android.view.View;

import app.search2.SearchResult;

public abstract class BaseDetailBinding extends androidx.databinding.ViewDataBinding {

    protected SearchResult.QueryResult mDetail;

    protected BaseDetailBinding(Object bindingComponent, View root, int fieldCount) {
        super(bindingComponent, root, fieldCount);
    }
}
