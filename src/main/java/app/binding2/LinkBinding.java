/*
 * Abstract binding base holding only variables: a link, its text and a listener, all nullable. It
 * has no view fields and passes its constructor arguments straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.card.body.ActionsElement;

import travel.feed.listener.LinkActionListener;

public abstract class LinkBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected ActionsElement.Link link;
    @Nullable
    protected String linkText;
    @Nullable
    protected LinkActionListener linkModel;

    // constructor
    protected LinkBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
