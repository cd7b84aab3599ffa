/*
 * Abstract data-binding base for an itinerary preview card: an ellipsizing description, a
 * constraint Barrier, a photo frame, a count label and a flow layout for tags. It holds an
 * ItineraryPreviewItem and a ContentEventListener as variables.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.EllipsizingTextView;
import com.telretec.triple.view.widget.flow.FlowLayout;

import listener.ContentEventListener;
import app.feature.item.ItineraryPreviewItem;

public abstract class AbstractTagsBinding extends ViewDataBinding { 
    @NonNull
    public final EllipsizingTextView descriptionText;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final FrameLayout photoContainer;
    @NonNull
    public final TextView countText;
    @NonNull
    public final FlowLayout tagLayout;
    protected ItineraryPreviewItem itineraryPreviewItem;
    protected ContentEventListener contentEventListener;

    /**
     * The five views arrive resolved and are stored in parameter order. The Barrier is a
     * ConstraintLayout helper rather than a drawn view, and it is kept here so code can reach it
     * by field.
     */
    protected AbstractTagsBinding(Object _bindingComponent, View _root, int _localFieldCount, EllipsizingTextView descriptionText
        , Barrier barrier, FrameLayout photoContainer, TextView countText, FlowLayout tagLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.barrier = barrier;
        this.photoContainer = photoContainer;
        this.countText = countText;
        this.tagLayout = tagLayout;
        
    }
}
