/*
 * Binds a local media folder to a header row: a cover thumbnail, the folder name and a formatted
 * count of its media. setSection stores the folder, sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the bits under the lock, and on a new folder or a full rebind
 * it rewrites all three views. No observable fields are registered, so changes inside the folder
 * show only after setSection or invalidateAll.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewUtilsKt;

public class SectionHeaderBinding extends BaseSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout container;
    @androidx.annotation.NonNull
    private final com.telretec.triple.view.widget.RoundedStrokeImageView thumbnail;
    @androidx.annotation.NonNull
    private final android.widget.TextView nameView;
    @androidx.annotation.NonNull
    private final android.widget.TextView countView;

    public SectionHeaderBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four tagged views are mapped and read as container, thumbnail, name and count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.thumbnail = (com.telretec.triple.view.widget.RoundedStrokeImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.countView = (android.widget.TextView) bindings[3];
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and lies inside the 0x3 mask, so it refreshes every
                // view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 49 sets the section; any other id returns false.
        if (49 == variableId) {
            setSection((app.localmedia.Folder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(app.localmedia.Folder Section) {
        this.itemData = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.util.List<app.localmedia.LocalMedia> sectionMedias = null;
        java.lang.String sectionName = null;
        int sectionMediasJavaUtilListNullJavaLangObjectSizeInt1 = 0;
        app.localmedia.LocalMedia sectionThumbnail = null;
        app.localmedia.Folder section = this.itemData;


        // Either bit in 0x3 reads the folder; a null folder leaves the name, cover and list null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (section != null) {
                    // read section.name
                    sectionName = section.getName();
                    // read section.thumbnail
                    sectionThumbnail = section.getCover();
                    // read section.medias
                    sectionMedias = section.getMediaList();
                }


                // read section.medias != null ? section.medias.size() : 0
                sectionMediasJavaUtilListNullJavaLangObjectSizeInt1 = ((sectionMedias != null) ? (sectionMedias.size()) : (0));
        }
        // The views are written whatever the folder held. For example, a folder with 12 media
        // shows 12 through setFormattedNumber, while a null list or a null folder shows 0, and a
        // null cover and null name are passed to the adapters as null.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapterKt.setMediaImage(this.thumbnail, sectionThumbnail);
            TextViewBindingAdapter.setText(this.nameView, sectionName);
            TextViewUtilsKt.setFormattedNumber(this.countView, sectionMediasJavaUtilListNullJavaLangObjectSizeInt1);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): null
    flag mapping end*/
}
