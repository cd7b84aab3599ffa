/*
 * Base binding for a layout with one root action view, fixed at construction, plus the more-reply
 * item and its listener held in protected fields for a subclass to bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.reply2.ReplyItem;
import app.reply2.ReplyItemListener;

public abstract class ActionBarBinding4 extends ViewDataBinding {

    protected ReplyItem.MoreReplyItem mItem;
    protected ReplyItemListener mHandler;

    @NonNull
    public final View actionRoot;

    protected ActionBarBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , View actionRoot
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.actionRoot = actionRoot;
    }
}
