/*
 * Abstract data-binding base holding a ContentTypeFilter in a protected field that concrete
 * subclasses fill through their own setViewModel implementation.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feature.item.ContentTypeFilter;

public abstract class DetailViewBindingBase extends ViewDataBinding {

    protected ContentTypeFilter viewModel;

    protected DetailViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ContentTypeFilter viewModel);

}
