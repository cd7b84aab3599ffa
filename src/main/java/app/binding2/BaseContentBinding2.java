/*
 * Abstract data-binding base that holds two protected variables for subclasses to set and read
 * while binding their layout: a PhotoHandler in actionHandler and an Attachment in contentInfo.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import memo.PhotoAttachmentAdapter;

import memo.PhotoAttachmentAdapter.PhotoHandler;
import app.trip.model2.Attachment;

public abstract class BaseContentBinding2 extends ViewDataBinding {
    // variables
    protected PhotoHandler actionHandler;
    protected Attachment contentInfo;

    protected BaseContentBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }


}
