/*
 * Base binding that holds an attachment model and its item listener in protected fields for a
 * subclass to bind; it declares no views of its own.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.attachment.AttachmentAdapter;
import app.attachment2.Attachment;

public abstract class BadgeBinding2 extends ViewDataBinding {

    protected Attachment mBadgeModel;
    protected AttachmentAdapter.ItemListener mBadgeListener;

    protected BadgeBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
