/*
 * Abstract data binding base with no view fields that holds a popular keywords item and an
 * AirlineListener for subclasses to bind.
 */
package app.binding2;

import android.view.View;

import app.listener.AirlineListener;
import app.search2.SearchSuggestion;

public abstract class ReviewActionBaseBinding extends androidx.databinding.ViewDataBinding {

    protected SearchSuggestion.PopularKeywords mItem;

    protected AirlineListener mListener;

    protected ReviewActionBaseBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
