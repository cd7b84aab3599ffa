package app.binding2;

import android.view.View;

import app.poi.actionhandler.SearchActionHandler;
import app.search2.SearchSuggestion;

/**
 * Base holding a search action handler and a geotag suggestion for subclasses to bind.
 */
public abstract class BaseBadgeBinding extends androidx.databinding.ViewDataBinding {
    protected SearchActionHandler mBadge;

    // Field: Holds the detail suggestion related to this binding
    protected SearchSuggestion.GeotagSuggestion mDetail;

    // Constructor: Standard boilerplate for the superclass
    protected BaseBadgeBinding(Object bindingComponent, View root, int fieldCount) {
        super(bindingComponent, root, fieldCount);
    }
}
