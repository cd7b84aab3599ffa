/*
 * Abstract data-binding base that pairs an ActionsElement.Link item with a LinkActionListener for
 * a subclass to set and read. It only forwards its constructor arguments to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.card.body.ActionsElement;
import travel.feed.listener.LinkActionListener;

public abstract class BaseLinkedItemBinding extends ViewDataBinding {

    // variables
    protected ActionsElement.Link item;
    protected LinkActionListener linkHandler;

    protected BaseLinkedItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
