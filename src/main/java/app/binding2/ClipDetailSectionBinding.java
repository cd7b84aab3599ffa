/*
 * Binds a section made of a title, a subtitle line and an itinerary list: the list comes from the
 * section item and is bound with the listener, impressions are tracked against the item's
 * observable flag and a handler, and a click on titleView calls onItineraryDismissed. Setters and
 * the observable callback only OR bits into mDirtyFlags (0x1 the item's flag, 0x2 listener, 0x4
 * item, 0x8 handler, 0x10 subtitle, 0x20 full rebind), and executeBindings applies only the dirty
 * parts.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickListener;
import app.feature.profile.CommunityListItem;
import app.impression.ImpressionListener;
import app.impression.ImpressionTrackingKt;
import app.itinerary.view.ItineraryBinder;
import app.feature.date.ItineraryListener;
import res.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

/**
 * Implements ClickCallback so mCallback1 can report title clicks to onItemClick.
 */
public class ClipDetailSectionBinding extends SectionListBinding5 implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root view from slot 0, which is not passed to the superclass constructor and so is held
     * here.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public ClipDetailSectionBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ClipDetailSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used for the section item's impression flag.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.listView.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Sets 0x20 so the first pass binds everything, including the title click listener built
        // just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts ids 31, 49, 42 and 10; any other id returns false, and an object of the wrong
        // type fails with ClassCastException.
        if (31 == variableId) {
            setViewModel((ItineraryListener) variable);
        }
        else if (49 == variableId) {
            setSectionItem((CommunityListItem.RecommendationItinerariesItem) variable);
        }
        else if (42 == variableId) {
            setHandler((ImpressionListener) variable);
        }
        else if (10 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSubtitle(@Nullable String Subtitle) {
        this.label = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ItineraryListener ViewModel) {
        this.sectionState = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setHandler(@Nullable ImpressionListener handler) {
        this.viewState = handler;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setSectionItem(@Nullable CommunityListItem.RecommendationItinerariesItem SectionItem) {
        this.sectionInfo = SectionItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        ItineraryListener viewModel = sectionState;
        if (viewModel != null) {
            viewModel.onItineraryDismissed();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingFlag0((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingFlag0(ObservableBoolean androidxDatabindingObservableBooleanSectionInfoLoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItineraryListener viewModel = sectionState;
        CommunityListItem.RecommendationItinerariesItem sectionInfo = this.sectionInfo;
        ImpressionListener handler = viewState;
        String label = this.label;
        // The list depends on the item and the listener (0x26), so replacing either rebinds it
        // through ItineraryBinder.
        long itemsDirty = 0x26L & dirtyFlags;
        String subtitleText = null;
        List sectionInfoItineraries;
        ObservableBoolean sectionInfoLoadingFlag;
        if ((0x2fL & dirtyFlags) != 0L) {
            sectionInfoItineraries = itemsDirty != 0L && sectionInfo != null ? sectionInfo.getItineraries() : null;
            // The impression flag is re-registered under slot 0 when the flag, the item, the
            // handler or a full rebind is pending (0x2d); a null item unregisters it.
            if ((dirtyFlags & 0x2dL) != 0L) {
                if (sectionInfo != null) {
                    sectionInfoLoadingFlag = sectionInfo.getImpressionEnabled();
                } else {
                    sectionInfoLoadingFlag = null;
                }
                updateRegistration(0, sectionInfoLoadingFlag);
                if ((0x25L & dirtyFlags) != 0L && sectionInfoLoadingFlag != null) {
                    sectionInfoLoadingFlag.get();
                }
            } else {
                sectionInfoLoadingFlag = null;
            }
        } else {
            sectionInfoLoadingFlag = null;
            sectionInfoItineraries = null;
        }
        long impressionDirty = 0x2dL & dirtyFlags;
        long subtitleDirty = 0x30L & dirtyFlags;
        // Subtitle text is formatted from a string resource with label as its argument, only when
        // the label changed or on a full rebind (0x30).
        if (subtitleDirty != 0L) {
            subtitleText = emptyView.getResources().getString(R.string.section_subtitle_format, label);
        }
        // 0x20 comes only from invalidateAll, so the listener is attached on a full rebind rather
        // than on each data change.
        if ((dirtyFlags & 0x20L) != 0L) {
            titleView.setOnClickListener(mCallback1);
        }
        if (itemsDirty != 0L) {
            ItineraryBinder.bind(listView, sectionInfoItineraries, viewModel);
        }
        if (impressionDirty != 0L) {
            ImpressionTrackingKt.trackImpressions(listView, sectionInfoLoadingFlag, handler);
        }
        if (subtitleDirty != 0L) {
            TextViewBindingAdapter.setText(emptyView, subtitleText);
        }
    }
}
