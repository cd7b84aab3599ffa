/*
 * Abstract data-binding base that holds two bound variables, an Attachment and a photo click
 * handler, for subclasses to assign and bind to their own views.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import memo.PhotoAttachmentAdapter;
import app.trip.model2.Attachment;

public abstract class ActionBindingBase extends ViewDataBinding {
    // variables

    protected Attachment actionHandler;

    protected PhotoAttachmentAdapter.PhotoHandler clickCallback;


    protected ActionBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
