/*
 * Binds an itinerary header to a PlanSelfPackageUiModel. The model supplies a plan icon used as a
 * background, adapters for two lists, a formatted title shown by two text views, a count applied
 * as a layout height, and a scrap-checked flag. That flag picks the back-button icon, the title
 * line count, list visibility and the title switcher state. The title, count and scrap-checked
 * observables are registered in slots 0 to 2 during executeBindings. Their callbacks, like
 * setViewModel, only OR bits into mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the bits and updates only the matching view groups.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.RecyclerViewUtils;
import app.binding.TextViewDrawableKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import app.di2.ViewIds;
import resources.ThemeResources;
import app.feature.selection.ItineraryPlans;
import app.feature.selection.PlanItemAdapter;
import app.feature.selection.PlanSelfPackageUiModel;
import app.feature.selection.RecommendationAdapter;
import com.telretec.triple.api.model.response.selfpackage.FormattedText;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

public class ItineraryDayHeaderBinding extends RecyclerHeaderBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 0x1 title field changed, 0x2 count field changed, 0x4 scrap-checked changed, 0x8
     * model set, 0x10 full rebind. The constructor's invalidateAll replaces the all-ones start
     * value.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final LinearLayout countLayout;
    private final View.OnClickListener clickListenerSelect;
    private final View.OnClickListener clickListenerEdit;
    private final View.OnClickListener clickListenerMore;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The header layout carries no binding expression, so it is found by its view id and
        // stored at index 11 of the twelve mapped views.
        sViewsWithIds.put(ViewIds.headerLayout, 11);
    }

    public ItineraryDayHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItineraryDayHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observable slots 0 to 2 for title, count and scrap-checked.
        super(bindingComponent, root, 3,
                (ImageButton) bindings[7], (OrientationAwareRecyclerView) bindings[10], (ScrollToCenterWhenClickRecyclerView) bindings[9],
                (ConstraintLayout) bindings[11], (ImageView) bindings[2], (TextSwitcher) bindings[4]
        );
        this.backButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[6];
        this.subtitleView.setTag(null);
        this.countLayout = (LinearLayout) bindings[8];
        this.countLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.centerRecyclerView.setTag(null);
        this.imageView.setTag(null);
        this.titleSwitcher.setTag(null);
        setRootTag(root);
        // Source ids 1 to 3 let onItemClick tell the image view, the view at index 3 and the back
        // button apart.
        this.clickListenerSelect = new ClickListener(this, 3);
        this.clickListenerEdit = new ClickListener(this, 1);
        this.clickListenerMore = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit 0x10 is set; every mask in executeBindings contains it, so
            // the next pass refreshes listeners, spacing and all data-driven views.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateRegistration calls in executeBindings: 0 title, 1
        // count, 2 scrap-checked.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLiveData((ObservableField<FormattedText>) object, fieldId);
            case 1 :
                return onChangeCountLiveData((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeSelectedObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleLiveData(ObservableField<FormattedText> TitleLiveData, int fieldId) {
        // Only field id 0 sets the bit; any other id returns false and no rebind follows. The
        // count and scrap-checked callbacks below follow the same rule for bits 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCountLiveData(ObservableField<Integer> CountLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedObservable(ObservableBoolean SelectedObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Sources 1 and 2 both call onRecommendationClick, and source 3, the back button, calls
        // toggleScrap. Nothing happens while no model is set.
        switch (sourceId) {
            case 1: {
                PlanSelfPackageUiModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onRecommendationClick();
                }
                break;
            }
            case 2: {
                PlanSelfPackageUiModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onRecommendationClick();
                }
                break;
            }
            case 3: {
                PlanSelfPackageUiModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleScrap();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 49 :
                setViewModel((PlanSelfPackageUiModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(@Nullable PlanSelfPackageUiModel Model) {
        this.viewModel = Model;
        synchronized (this) {
            // Bit 0x8 is in every data mask, so a new model re-reads adapters, icon, title, count
            // and scrap state and re-registers all three observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock lets a change made mid-pass mark a fresh
            // pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlanSelfPackageUiModel viewModel = this.viewModel;
        boolean centerRecyclerViewVisible = false;
        RecommendationAdapter viewModelGeotagAdapter;
        PlanItemAdapter viewModelAdapter;
        Drawable viewModelDrawable;
        boolean viewModelHasMultipleItems;
        int titleMaxLines;
        boolean viewModelSelectedObservableGet;
        Drawable backButtonDrawable;
        CharSequence viewModelFormattedTitle;
        int countSetCount;

        // 0x1f is any bit at all; when none is set every value keeps its default and no group
        // below runs.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    viewModelGeotagAdapter = viewModel.getGeotagAdapter();
                    viewModelAdapter = viewModel.getAdapter();
                } else {
                    viewModelGeotagAdapter = null;
                    viewModelAdapter = null;
                }
                // Called even when the model is null, with the null passed through.
                viewModelDrawable = ItineraryPlans.getPlanIcon(getRoot().getContext(), viewModel);
            } else {
                viewModelGeotagAdapter = null;
                viewModelAdapter = null;
                viewModelDrawable = null;
            }
            // 0x1c is scrap-checked change, model set or full rebind. Example: after only the
            // count field changed, dirty is 0x2, so this block is skipped and only the count
            // height is reapplied.
            long selectedFlags = dirtyFlags & 0x1cL;
            if (selectedFlags != 0) {
                ObservableBoolean viewModelSelectedObservable;
                if (viewModel != null) {
                    viewModelHasMultipleItems = viewModel.hasMultipleItems();
                    viewModelSelectedObservable = viewModel.getScrapChecked();
                } else {
                    viewModelHasMultipleItems = false;
                    viewModelSelectedObservable = null;
                }
                // Points slot 2 at the current model's observable, or clears it for a null model,
                // so an old model's changes stop reaching this header.
                updateRegistration(2, viewModelSelectedObservable);
                if (selectedFlags != 0) {
                    if (viewModelHasMultipleItems) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if (viewModelSelectedObservable != null) {
                    viewModelSelectedObservableGet = viewModelSelectedObservable.get();
                } else {
                    viewModelSelectedObservableGet = false;
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelSelectedObservableGet) {
                        dirtyFlags |= 0x440L;
                    } else {
                        dirtyFlags |= 0x220L;
                    }
                }

                // two title lines while the lists are shown, one otherwise
                titleMaxLines = viewModelSelectedObservableGet ? 2 : 1;

                Context backButtonContext;
                int backButtonDrawableId;
                if (viewModelSelectedObservableGet) {
                    backButtonContext = backButton.getContext();
                    backButtonDrawableId = DrawableResources.buttonIconExpanded;
                } else {
                    backButtonContext = backButton.getContext();
                    backButtonDrawableId = DrawableResources.buttonIconCollapsed;
                }
                // The back button gets the expanded icon while scrap-checked is true and the
                // collapsed icon otherwise.
                backButtonDrawable = ThemeResources.getDrawable(backButtonContext, backButtonDrawableId);
            } else {
                backButtonDrawable = null;
                viewModelSelectedObservableGet = false;
                viewModelHasMultipleItems = false;
                titleMaxLines = 0;
            }
            // 0x19 is title change, model set or full rebind. The title field is re-read and
            // passed with the context to formatTitle; a null model yields null text.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<FormattedText> viewModelTitleLiveData;
                if (viewModel != null) {
                    viewModelTitleLiveData = viewModel.getTitleText();
                } else {
                    viewModelTitleLiveData = null;
                }
                updateRegistration(0, viewModelTitleLiveData);
                FormattedText viewModelTitle = viewModelTitleLiveData != null ? viewModelTitleLiveData.get() : null;
                if (viewModel != null) {
                    viewModelFormattedTitle = viewModel.formatTitle(getRoot().getContext(), viewModelTitle);
                } else {
                    viewModelFormattedTitle = null;
                }
            } else {
                viewModelFormattedTitle = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<Integer> viewModelCountLiveData;
                if (viewModel != null) {
                    viewModelCountLiveData = viewModel.getAnimatedCount();
                } else {
                    viewModelCountLiveData = null;
                }
                updateRegistration(1, viewModelCountLiveData);
                // safeUnbox turns a missing field or a null value into 0. Example: a field holding
                // 120 gives the count layout a height of 120 through setHeightPx, and a null value
                // collapses it to 0.
                countSetCount = ViewDataBinding.safeUnbox(viewModelCountLiveData != null ? viewModelCountLiveData.get() : null);
            } else {
                countSetCount = 0;
            }
        } else {
            viewModelGeotagAdapter = null;
            viewModelAdapter = null;
            viewModelDrawable = null;
            backButtonDrawable = null;
            viewModelFormattedTitle = null;
            countSetCount = 0;
            viewModelSelectedObservableGet = false;
            viewModelHasMultipleItems = false;
            titleMaxLines = 0;
        }

        // The center list shows only when the model has multiple items and scrap-checked is true.
        // Example: multiple items with scrap-checked false, or a single item with it true, both
        // leave the center list gone.
        long selectedFlags = dirtyFlags & 0x1cL;
        if (selectedFlags != 0 && viewModelHasMultipleItems) {
            centerRecyclerViewVisible = viewModelSelectedObservableGet;
        }
        if (selectedFlags != 0) {
            // Title and subtitle share one line limit. The main list follows scrap-checked
            // directly, while the center list uses the combined flag.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backButton, backButtonDrawable);
            this.titleView.setMaxLines(titleMaxLines);
            this.subtitleView.setMaxLines(titleMaxLines);
            ViewExtensionsKt.setVisibleOrGone(this.recyclerView, viewModelSelectedObservableGet);
            ViewExtensionsKt.setVisibleOrGone(this.centerRecyclerView, centerRecyclerViewVisible);
            TextViewDrawableKt.showNextText(this.titleSwitcher, viewModelSelectedObservableGet);
        }
        // Click listeners and center-list spacing depend on no variable, so they are set only on a
        // full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewExtensionsKt.setClickListener(this.backButton, this.clickListenerSelect, null);
            ViewExtensionsKt.setClickListener(this.mboundView3, this.clickListenerMore, null);
            ScrollToCenterWhenClickRecyclerView centerView = this.centerRecyclerView;
            RecyclerViewUtils.setItemSpacing(centerView, centerView.getResources().getDimension(DimenRes.centerListItemSpacing));
            ViewExtensionsKt.setClickListener(this.imageView, this.clickListenerEdit, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Runs on model set or full rebind; with a null model both lists get a null adapter.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, viewModelDrawable);
            this.recyclerView.setAdapter(viewModelAdapter);
            this.centerRecyclerView.setAdapter(viewModelGeotagAdapter);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Title and subtitle both show the same formatted title.
            TextViewBindingAdapter.setText(this.titleView, viewModelFormattedTitle);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelFormattedTitle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewExtensionsKt.setHeightPx(this.countLayout, countSetCount);
        }
    }
}
