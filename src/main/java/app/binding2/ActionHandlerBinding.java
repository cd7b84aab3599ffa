/*
 * Abstract data-binding base that declares an actionHandler variable of type
 * SearchResult.EmptyResult for subclasses; its constructor just forwards its arguments to
 * ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.search2.SearchResult;

public abstract class ActionHandlerBinding extends ViewDataBinding {
    protected SearchResult.EmptyResult actionHandler;
    protected ActionHandlerBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
