/*
 * Abstract data-binding holder for a row with an icon, a title, a subtitle and an arrow view. A
 * subclass binds the mImage listener, the mLink data and the mLabel string into those views.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.card.body.ActionsElement;
import travel.feed.listener.LinkActionListener;

public abstract class ActionLinkBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mIconView;
    protected LinkActionListener mImage;
    protected ActionsElement.Link mLink;
    protected String mLabel;
    @NonNull
    public final TextView mTitleView;
    @NonNull
    public final ImageView mArrowView;
    @NonNull
    public final TextView mSubtitleView;

    /**
     * The four views arrive already found in the inflated layout and are stored final, so later
     * code reaches them directly and a subclass cannot replace them.
     */
    protected ActionLinkBinding(Object bindingComponent, View root_, int localFieldCount
            , ImageView mIconView, TextView mTitleView, ImageView mArrowView, TextView mSubtitleView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.mIconView = mIconView;
        this.mTitleView = mTitleView;
        this.mArrowView = mArrowView;
        this.mSubtitleView = mSubtitleView;
    }

}
