/*
 * Abstract binding base exposing one root view and holding a ReplyItem.MoreChildrenItem and a
 * ReplyItemListener for a subclass to set and bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import app.reply2.ReplyItem;
import app.reply2.ReplyItemListener;

public abstract class ViewHolderBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final View rootView;

    protected ViewHolderBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            View rootView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
    }

    protected ReplyItem.MoreChildrenItem firstCallback;

    protected ReplyItemListener secondCallback;
}
