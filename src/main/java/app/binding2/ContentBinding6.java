/*
 * Abstract binding base with no bound views that keeps an EmptyReplyItem in mContent for
 * subclasses; its constructor only forwards to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.reply2.ReplyItem;

public abstract class ContentBinding6 extends ViewDataBinding {

    protected ReplyItem.EmptyReplyItem mContent;

    protected ContentBinding6(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
