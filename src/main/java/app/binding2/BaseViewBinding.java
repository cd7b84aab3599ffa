/*
 * Abstract data-binding base with no view fields; it keeps an AttachmentAdapter.ItemListener and
 * an Attachment as protected slots for a subclass to bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.attachment.AttachmentAdapter;
import app.attachment2.Attachment;

public abstract class BaseViewBinding extends ViewDataBinding
{

    protected AttachmentAdapter.ItemListener contentBinding;
    protected BaseViewBinding( Object _bindingComponent, View _root, int _localFieldCount
    )
    {
        super( _bindingComponent, _root, _localFieldCount );
    }

    protected Attachment headerBinding;
}
