/*
 * Abstract data-binding base exposing the views of a screen with two RecyclerViews, two images,
 * two dividers, a background view and an included empty-state layout. It also has three protected
 * fields, a ToolActionListener, a ToolWeatherUiModel and an EditModeState, left for subclasses.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.toolbox.EditModeState;
import app.toolbox.ToolActionListener;
import app.toolbox.ToolWeatherUiModel;

public abstract class ListViewBindingBase extends ViewDataBinding {

    @NonNull
    public final View backgroundView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    /**
     * This is a nested binding, not a View; its views and root are reached through that binding
     * object.
     */
    @NonNull
    public final BaseCurationTitleBinding emptyStateView;

    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final RecyclerView secondaryList;

    protected ToolActionListener itemPresenter;

    protected ToolWeatherUiModel headerPresenter;

    protected EditModeState footerPresenter;

    /**
     * Every argument is stored as given; several share the View, ImageView and RecyclerView types,
     * so the subclass must pass them in declaration order.
     */
    protected ListViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        View backgroundView, ImageView leftImage, ImageView rightImage,
        View firstDivider, View secondDivider, BaseCurationTitleBinding emptyStateView,
        RecyclerView primaryList, RecyclerView secondaryList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.emptyStateView = emptyStateView;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

}
