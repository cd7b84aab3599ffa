/*
 * Abstract binding holder with no fixed views; a subclass binds the mLink data and the mAction
 * listener against its own layout.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.card.body.ActionsElement;
import travel.feed.listener.LinkListener;

public abstract class LinkActionBinding extends ViewDataBinding {
    protected LinkListener mAction;
    protected ActionsElement.Link mLink;

    protected LinkActionBinding(Object bindingComponent, View root_, int localFieldCount
    ) {
        super(bindingComponent, root_, localFieldCount);
    }

}
