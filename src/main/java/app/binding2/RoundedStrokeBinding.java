/*
 * Abstract data binding for an itinerary card. It keeps four text views and a
 * RoundedStrokeImageView as public final fields. The two variables, the feed itinerary item and
 * the ContentListener, are left to the subclass's setViewModel and setPoi.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

import feed.FeedItineraryItem;
import travel.feed.listener.ContentListener;

/**
 * Base for the itinerary card with a rounded stroke image and four labels. mViewModel and
 * mListModel are bound by the subclass setters.
 */
public abstract class RoundedStrokeBinding extends ViewDataBinding {

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final RoundedStrokeImageView roundedImage;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    protected ContentListener mListModel;

    protected FeedItineraryItem mViewModel;

    /**
     * Stores the view references handed in by the subclass; nothing here reads or changes them.
     */
    protected RoundedStrokeBinding(Object bindingComponent, @NonNull View root, int localFieldCount, TextView label1, TextView label2, RoundedStrokeImageView roundedImage, TextView label3, TextView label4) {
        super(bindingComponent, root, localFieldCount);
        this.label1 = label1;
        this.label2 = label2;
        this.roundedImage = roundedImage;
        this.label3 = label3;
        this.label4 = label4;
    }

    /**
     * Takes a ContentListener, the same type as mListModel.
     */
    public abstract void setPoi(ContentListener poi);

    public abstract void setViewModel(FeedItineraryItem viewModel);
}
