package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.search2.SearchSuggestion;

/**
 * Binding base with no views of its own. It only holds the saved-query variable, which stays null
 * until set.
 */
public abstract class BaseBindingB extends ViewDataBinding {

    protected SearchSuggestion.SavedQuery iconHolder;

    protected BaseBindingB(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
