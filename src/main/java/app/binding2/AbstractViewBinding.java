/*
 * Base for a data-binding class that exposes a non-null root view as a public field and keeps a
 * writer view model and a detail handler for subclasses to set and read.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.review.detail.ReviewDetailHandler;
import app.review.detail.ReviewModel;

public abstract class AbstractViewBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View root;
    protected ReviewModel.WriterModel viewModelField;
    protected ReviewDetailHandler handlerField;
    protected AbstractViewBinding(Object bindingComponent, View view, int localFieldCount,
        android.view.View root) {
        super(bindingComponent, view, localFieldCount);
        this.root = root;
    }
}
