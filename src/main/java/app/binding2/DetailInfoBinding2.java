/*
 * Binds an AppGuide onto a card: a title string, an optional description line and a thumbnail
 * image, each given as a resource id. setData stores the guide and marks it dirty, and
 * executeBindings later resolves the ids through the root view's Resources and writes the results
 * into the views. Dirty bits in mDirtyFlags decide what is recomputed. The subtitle is filled and
 * shown only when the guide supplies a non-null description id, and is hidden otherwise.
 */
package app.binding2;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.dialog.AppGuide;
import app.di2.ViewIds;

public class DetailInfoBinding2 extends ProfileCardBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        // Slots 4 and 5 of the six binding slots are found by view id; slots 0 to 3 come from the
        // layout's binding tags, which the constructor clears after mapping.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.divider, 4);
        VIEWS_WITH_IDS.put(ViewIds.contentLayout, 5);
    }

    /**
     * Bit 0x1 means the guide changed and 0x2 means a full rebind; executeBindings adds 0x4 or 0x8
     * locally to record whether a description exists. Starts with every bit set until the
     * constructor's invalidateAll narrows it to 0x2.
     */
    private     long                                             mDirtyFlags = -1L;
    @NonNull    private final TextView                           titleText;
    @NonNull    private final TextView                           subtitleText;
    @NonNull    private final ScrollView                         scrollView;

    public DetailInfoBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private DetailInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The divider, the thumbnail ImageView and the content layout go to the superclass in the
        // order its constructor expects; the local field count is 0 because nothing here is
        // observed.
        super(
            bindingComponent,
            root,
            0,
            (View) bindings[4],
            (ImageView) bindings[3],
            (LinearLayout) bindings[5]
        );

        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.thumbnail.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 49 is accepted; any other id returns false so the caller knows it was
        // not applied.
        if (49 == variableId) {
            setData((AppGuide) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(AppGuide Data) {
        this.headerPresenter = Data;
        synchronized(this) {
                    mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setData arriving during this pass
        // marks the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AppGuide headerPresenter = this.headerPresenter;
        long dataDirty = dirtyFlags & 0x3L;
        boolean hasDescription = false;
        String descriptionText = null;
        Resources resources;
        Integer data0DescriptionResId;
        int data0ImageResId;
        String data0TitleResIdDiVmInst6C5;

        if (dataDirty != 0) {
            resources = getRoot().getContext().getResources();
            int data0TitleResId;
            // With no guide, the ids become 0 or null, which gives a null title, image id 0 and a
            // hidden subtitle.
            if (headerPresenter != null) {
                data0TitleResId = headerPresenter.getTitleResId();
                data0DescriptionResId = headerPresenter.getDescriptionResId();
                data0ImageResId = headerPresenter.getImageResId();
            } else {
                data0ImageResId = 0;
                data0TitleResId = 0;
                data0DescriptionResId = null;
            }

            // A zero title id gives null instead of calling getString, which would throw for an id
            // that names no resource.
            data0TitleResIdDiVmInst6C5 = (resources != null && data0TitleResId != 0) ? (resources.getString(data0TitleResId)) : (null);
            if (data0DescriptionResId != null) {
                hasDescription = true;
            }
            // Example: a guide with a non-null description id sets 0x8, so the next block resolves
            // the string; a null id sets 0x4 and the description stays null.
            if (dataDirty != 0) {
                if (hasDescription) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        } else {
            data0ImageResId = 0;
            resources = null;
            data0TitleResIdDiVmInst6C5 = null;
            data0DescriptionResId = null;
        }

        String description;
        if ((dirtyFlags & 0x8L) != 0) {
            int descriptionResId = ViewDataBinding.safeUnbox(data0DescriptionResId);
            if (resources != null) {
                description = resources.getString(descriptionResId);
            } else {
                description = null;
            }
        } else {
            description = null;
        }

        long rebindDirty = dirtyFlags & 0x3L;
        if (rebindDirty != 0 && hasDescription) {
            descriptionText = description;
        }
        // All four views are written together whenever the guide changed or a full rebind is
        // pending; setVisibleOrGone hides the subtitle when there is no description.
        if (rebindDirty != 0) {
            ImageViewBindingAdapterKt.setImageResourceId(this.thumbnail, data0ImageResId);
            TextViewBindingAdapter.setText(this.titleText, data0TitleResIdDiVmInst6C5);
            TextViewBindingAdapter.setText(this.subtitleText, descriptionText);
            ViewExtensionsKt.setVisibleOrGone(this.subtitleText, hasDescription);
        }
    }
}
