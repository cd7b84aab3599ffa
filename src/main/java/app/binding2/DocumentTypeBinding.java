/*
 * Abstract binding base holding a DocumentType and a DocumentTypeViewModel listener. It declares
 * no views, and subclasses must implement the two abstract setters that receive those values.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.spot.DocumentTypeViewModel;
import com.telretec.triple.api.model.response.DocumentType;

public abstract class DocumentTypeBinding extends ViewDataBinding {

    protected DocumentType mDocumentType;
    protected DocumentTypeViewModel mListener;

    protected DocumentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setDocumentType(DocumentType DocumentType);

    public abstract void setListener(DocumentTypeViewModel Listener);

}
