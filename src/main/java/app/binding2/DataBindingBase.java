package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.listener.AirlineListener;
import app.search2.SearchResult;

/**
 * Base binding with no views of its own. It holds a popular-keywords result and the listener its
 * click goes to.
 */
public abstract class DataBindingBase extends ViewDataBinding {
    // variables
    protected SearchResult.PopularKeywordsResult titleText;
    protected AirlineListener subtitleView;

    protected DataBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
