/*
 * Abstract binding that keeps the divider view of its layout and holds a ReplyItemListener
 * presenter and a ReplyItem.MoreReplyItem view model for subclasses to set and bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.reply2.ReplyItem;
import app.reply2.ReplyItemListener;

public abstract class DividerBinding6 extends ViewDataBinding {

    @NonNull
    public final View dividerView;

    protected ReplyItemListener presenter;

    protected ReplyItem.MoreReplyItem viewModel;

    protected DividerBinding6(Object bindingComponent,
            View root,
            int localFieldCount,
            View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
    }
}
