/*
 * Abstract data-binding base that keeps two views given by the subclass constructor, a root view
 * and a title text view, in final public fields. It also holds a place search item and an airline
 * listener as protected variables for subclass setters.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import search.item.PlaceSearchItem;
import app.listener.AirlineListener;

public abstract class BaseTitleBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final View mRoot;

    // Public field: title text view
    @NonNull
    public final TextView mTitle;

    protected PlaceSearchItem mSubView;

    protected AirlineListener mSubtitleView;

    // Constructor: standard boilerplate for superclass
    protected BaseTitleBinding(Object bindingComponent,
                               View root,
                               int fieldCount,
                               View mRoot,
                               TextView mTitle) {

        super(bindingComponent, root, fieldCount);

        this.mRoot = mRoot;
        this.mTitle = mTitle;
    }
}
