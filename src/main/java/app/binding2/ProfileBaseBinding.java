/*
 * Abstract data binding base with no view fields that carries an image loader listener and a
 * banner model for subclasses to bind.
 */
package app.binding2;

import android.view.View;

import app.actions.PostCurationListener;
import app.servicemain.ImageBannerUiModel;

public abstract class ProfileBaseBinding extends androidx.databinding.ViewDataBinding {

    protected PostCurationListener imageLoader;

    protected ImageBannerUiModel profileViewModel;

    protected ProfileBaseBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
