/*
 * Abstract data binding base that exposes one rounded image view and keeps two variables, a list
 * of Media and a MediaHandler, for a subclass's binding logic to read.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.feature.image.MediaHandler;

import com.telretec.triple.api.model.response.image.Media;
import com.telretec.triple.view.widget.RoundedStrokeImageView;

import java.util.List;

public abstract class MediaImageBinding2 extends ViewDataBinding {

    @NonNull
    public final RoundedStrokeImageView imageView;


    protected MediaImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedStrokeImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    protected List<Media> mMediaList;

    protected MediaHandler mPhoto;

}
