/*
 * Abstract binding base exposing a RoundedStrokeImageView and holding an ActionsElement.Link, a
 * text string and a LinkActionListener for a subclass to set and apply.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import com.telretec.triple.api.model.response.card.body.ActionsElement;
import com.telretec.triple.view.widget.RoundedStrokeImageView;

import travel.feed.listener.LinkActionListener;

public abstract class LinkImageBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RoundedStrokeImageView imageView;

    protected LinkImageBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RoundedStrokeImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    protected ActionsElement.Link link;

    protected String text;

    protected LinkActionListener actionListener;
}
