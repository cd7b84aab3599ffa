/*
 * Base binding that holds a link's text, the link action element and its handler in protected
 * fields for a subclass to bind; it declares no views.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.card.body.ActionsElement;

import travel.feed.listener.LinkActionListener;

public abstract class LinkTextBinding2 extends ViewDataBinding {

    protected String mLinkText;
    protected ActionsElement.Link mLink;
    protected LinkActionListener mLinkHandler;

    protected LinkTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
