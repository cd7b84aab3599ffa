/*
 * Abstract data-binding base whose only state is a ReplyItem.EmptyReplyItem summary, left for a
 * subclass to set and bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.reply2.ReplyItem;

public abstract class BaseSummaryBinding2 extends ViewDataBinding {

    // variables
    protected ReplyItem.EmptyReplyItem summary;

    protected BaseSummaryBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
