/*
 * Defines the base of a card binding: one CardView reference plus variables for a link action
 * listener, a link element and a text, which subclasses set and bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.card.body.ActionsElement;
import travel.feed.listener.LinkActionListener;

public abstract class CardActionBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    // variables
    protected LinkActionListener mAction;
    protected ActionsElement.Link mLink;
    protected String mText;

    protected CardActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView) {
        // The card view arrives already resolved by the subclass; the constructor only stores it.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }
}
