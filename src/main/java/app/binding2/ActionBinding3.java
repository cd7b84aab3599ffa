/*
 * Abstract binding base that stores the icon ImageView handed over by a subclass constructor as a
 * public final field. It also keeps a link, a link action listener and a title for subclasses to
 * bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.card.body.ActionsElement;
import travel.feed.listener.LinkActionListener;

public abstract class ActionBinding3 extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    protected ActionsElement.Link mLink;
    protected LinkActionListener mAction;
    protected String mTitle;

    protected ActionBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }
}
