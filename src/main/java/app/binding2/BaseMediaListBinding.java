/*
 * Abstract data-binding base with no view fields; it only keeps a list of Media and a MediaHandler
 * as protected slots for a subclass to bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.image.Media;

import java.util.List;

public abstract class BaseMediaListBinding extends ViewDataBinding
{

    protected BaseMediaListBinding( Object _bindingComponent, View _root, int _localFieldCount
    )
    {
        super( _bindingComponent, _root, _localFieldCount );
    }

    protected List< Media > mediaList;

    protected app.feature.image.MediaHandler itemViewModel;
}
