/*
 * Renders a selectable topic tag: a FrameLayout background and a TextView whose color and text
 * come from a PostFormTopicUiModel. The model's selected ObservableBoolean is registered as local
 * field 0. Flipping it calls onFieldChange, sets bit 0x1 and schedules a rebind that restyles the
 * tag without re-reading its name. Replacing the model (bit 0x2) or a full refresh (0x4) also
 * re-reads the tag name.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telretec.triple.api.model.response.community.TagName;
import app.feature.profile.PostFormTopicUiModel;
import app.di2.ColorResources;
import app.di2.DrawableResources;
import resources.ThemeResources;

public class TagNameBinding extends ContentBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both views are the root and a tagged child, so no id lookup is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public TagNameBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TagNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which is used for the selected flag.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full refresh sets 0x4, which lies inside both the 0x7 style mask and the 0x6 text
            // mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is what ObservableBoolean reports when it is set, so every change of the flag
     * marks bit 0x1. Returning true makes the binding request a rebind.
     */
    private boolean onChangeViewModelName(ObservableBoolean ViewModelName, int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 49, the view model, is accepted.
        if (49 == variableId) {
            setViewModel((PostFormTopicUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(@Nullable PostFormTopicUiModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        PostFormTopicUiModel viewModel = this.viewModel;
        // viewModel.selected
        ObservableBoolean viewModelSelected1 = null;
        // viewModel.selected.get()
        boolean viewModelSelected = false;
        // viewModel.tag
        TagName viewModelTag = null;
        // viewModel.tag.name
        String viewModelTagName = null;
        // text color for the selection state
        int textColor = 0;
        // background for the selection state
        Drawable background = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelSelected1 = viewModel.getSelected();
            }
            // Registering on every pass moves the observer to the current model's flag. With a
            // null model, null is passed and selected stays false.
            updateRegistration(0, viewModelSelected1);

            if (viewModelSelected1 != null) {
                viewModelSelected = viewModelSelected1.get();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelSelected) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }

            // Example: selected true picks tagBackgroundSelected and tagTextSelected. false, or a
            // null model, picks tagBackground and tagText.
            background = ThemeResources.getDrawable(mboundView0.getContext(), viewModelSelected ? DrawableResources.tagBackgroundSelected : DrawableResources.tagBackground);
            textColor = ViewDataBinding.getColorFromResource(this.mboundView1, viewModelSelected ? ColorResources.tagTextSelected : ColorResources.tagText);

            // The name is read only when the model was replaced or on full refresh; a toggle alone
            // (0x1) leaves the text as it was.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelTag = viewModel.getTag();
                }
                // A null model or a null tag leaves the name null.
                if (viewModelTag != null) {
                    viewModelTagName = viewModelTag.getName();
                }
            }
        }
        // Background and color are written on any change, including a toggle of selected alone.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, background);
            this.mboundView1.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTagName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
