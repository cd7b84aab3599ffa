/*
 * Abstract data-binding base for a layout with one image and one title text; it keeps the two view
 * references a subclass passes in and declares two protected variable fields, a
 * ClipDetailViewModel and a ClipUserUiModel, which this class never reads or writes.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.clip.ui.ClipUserUiModel;
import com.telretec.triple.feature.clip.detail.ClipDetailViewModel;

public abstract class ClipDetailBinding6 extends ViewDataBinding {

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final TextView titleText;

    protected ClipDetailViewModel clipItem;

    protected ClipUserUiModel clipModel;

    protected ClipDetailBinding6(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        ImageView thumbnailImage,
        TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
    }
}
