/*
 * Abstract binding base with three nullable variables and an optional title view. Its two
 * constructors differ only in whether a title view is supplied.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.servicemain.SectionEntryUiModel;

public abstract class ItemBaseBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected SectionEntryUiModel sectionEntry;
    /**
     * Boxed Integer, so the position can be null until it is set.
     */
    @Nullable
    protected Integer position;
    @Nullable
    protected PostCurationListener listener;
    // views
    @NonNull
    public final TextView titleText;

    // constructor
    protected ItemBaseBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    /**
     * Bindings made through this constructor have a null titleText, so code using them must not
     * read that field.
     */
    protected ItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount
            );
        this.titleText = null;
    }
}
