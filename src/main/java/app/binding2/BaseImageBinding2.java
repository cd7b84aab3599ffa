/*
 * Abstract data-binding base that exposes one ImageView as a public final field and keeps a
 * PostItemUiModel.PostImageUiModel and a CommunityItemListener as protected slots for a subclass
 * to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.feature.date.CommunityItemListener;
import app.feature.profile.PostItemUiModel;

public abstract class BaseImageBinding2 extends ViewDataBinding
{

    @NonNull
    public final ImageView image;
    protected BaseImageBinding2( Object _bindingComponent, View _root, int _localFieldCount, ImageView image
    )
    {
        super( _bindingComponent, _root, _localFieldCount );
        this.image = image;
    }

    protected PostItemUiModel.PostImageUiModel thumbnailBinding;

    protected CommunityItemListener overlay;
}
