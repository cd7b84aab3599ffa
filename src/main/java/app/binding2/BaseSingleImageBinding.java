/*
 * Abstract data-binding base whose only state is one ImageView, stored by the constructor as a
 * public final field; it declares no variables.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSingleImageBinding extends ViewDataBinding
{

    @NonNull
    public final ImageView image;
    protected BaseSingleImageBinding( Object _bindingComponent, View _root, int _localFieldCount, ImageView image
    )
    {
        super( _bindingComponent, _root, _localFieldCount );
        this.image = image;
    }
}
