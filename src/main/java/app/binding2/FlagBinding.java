/*
 * Abstract binding base holding a footer-link model and a nullable Boolean enabled flag for
 * subclasses to bind; the constructor only forwards to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.servicemain.SectionUiModel;

public abstract class FlagBinding extends ViewDataBinding {

    protected SectionUiModel.FooterLinks.FooterLink mSectionSettings;
    protected Boolean mEnabled;

    protected FlagBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
