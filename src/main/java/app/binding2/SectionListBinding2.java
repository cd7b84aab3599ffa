/*
 * Concrete data binding for a clips section made of three texts and an orientation-aware list.
 * setViewModel, setEventHandler and setListener store a PostCurationListener, a
 * ClipsSectionUiModel.ClipsCard and a VisibilitySource in inherited fields. The card's three
 * string ObservableFields and its progress ObservableBoolean are watched as local fields 0 to 3.
 * Each change sets a bit in one lock-guarded long, and executeBindings then runs only the steps
 * whose bits are set: it reads the card, re-registers the observables, sets the texts, spaces and
 * fills the list, and hooks up impression tracking.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

import app.actions.PostCurationListener;
import app.di2.ViewIds;
import app.servicemain.ClipsSectionUiModel;
import app.ui.common.VisibilitySource;

public class SectionListBinding2 extends TripleTextBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view with ViewIds.innerLayout to slot 5 of the bindings array; the constructor
     * hands that slot to the superclass as its ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.innerLayout, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout5;
    @NonNull
    private final com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView recyclerView;

    public SectionListBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root layout, 1 to 3 the three texts, 4 the list and 5 the inner
        // layout.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SectionListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // Clears the tags by which the views were located, now that they sit in the bindings
        // array; the slot-5 inner layout was mapped by id and is left as is.
        this.titleView.setTag(null);
        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.recyclerView = (com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.subtitleView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // Sets only bit 7, which every mask below includes, so the first pass reads all
        // observables and sets every view, including the one-time item spacing.
        invalidateAll();
    }
    /**
     * Reached for local field 1, the progress state; field id 0 sets bit 1, and any other id is
     * ignored.
     */
    private boolean onStateChanged(androidx.databinding.ObservableBoolean viewModelState, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized (this) {
                        dirtyFlags  |= 0x2L;
                    }
                return true;
            }
        }
        return false;
    }
    /**
     * Reached for local field 3, which executeBindings registers to getSubtitle(); the bit 3 it
     * sets makes mask 0xa8 re-read that value into countView.
     */
    private boolean onTitleChanged(androidx.databinding.ObservableField<String> sectionViewModelTitleHighlight, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized (this) {
                        dirtyFlags  |= 0x8L;
                    }
                return true;
            }
        }
        return false;
    }
    /**
     * Reached for local field 0, registered to getTitleHighlight(); its bit 0 falls in mask 0xa1,
     * which refreshes titleView.
     */
    private boolean onNameChanged(androidx.databinding.ObservableField<String> sectionViewModelTitleNormal, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized (this) {
                        dirtyFlags  |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }
    /**
     * Reached for local field 2, registered to getTitleNormal(); its bit 2 falls in mask 0xa4,
     * which refreshes subtitleView.
     */
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<String> sectionViewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized (this) {
                        dirtyFlags  |= 0x4L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings, so these cases
     * must stay in step with those four calls.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNameChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onSubtitleChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onTitleChanged((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 31 :
                setViewModel((PostCurationListener) variable);
                return true;
            case 49 :
                setEventHandler((ClipsSectionUiModel.ClipsCard) variable);
                return true;
            // Variable id 100 carries the VisibilitySource, which only the setClips call uses.
            case 100 :
                setListener((VisibilitySource) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(PostCurationListener viewModel) {
        this.headerViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Sets bit 5, which appears in every mask below, because the card supplies all four
     * observables and the list content.
     */
    public void setEventHandler(ClipsSectionUiModel.ClipsCard eventHandler) {
        this.sectionViewModel = eventHandler;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setListener(VisibilitySource listener) {
        this.contentViewModel = listener;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so updates arriving mid-pass schedule
        // another pass rather than vanishing.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String sectionViewModelTitleHighlightGet = null;
        androidx.databinding.ObservableBoolean viewModelState = null;
        java.lang.String sectionViewModelSubtitleGet = null;
        PostCurationListener viewModel = headerViewModel;
        ClipsSectionUiModel.ClipsCard eventHandler = sectionViewModel;
        java.lang.String sectionViewModelTitleNormalGet = null;
        VisibilitySource listener = contentViewModel;

        if ((dirtyFlags & 0xffL) != 0) {
            // 0xa1 is bits 0, 5 and 7, so this runs when the highlight field fires, the card
            // changes or on a full rebind; with a null card the title is set to null.
            if ((dirtyFlags & 0xa1L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> sectionViewModelTitleHighlight = (eventHandler != null) ? eventHandler.getTitleHighlight() : null;
                updateRegistration(0, sectionViewModelTitleHighlight);
                if (sectionViewModelTitleHighlight != null) {
                    sectionViewModelTitleHighlightGet = sectionViewModelTitleHighlight.get();
                }
            }
            // 0xb2 is bits 1, 4, 5 and 7. Bit 4 (a new PostCurationListener) is included because
            // the impression call at the end needs both the state and that listener.
            if ((dirtyFlags & 0xb2L) != 0) {
                viewModelState = (eventHandler != null) ? eventHandler.getProgressState() : null;
                updateRegistration(1, viewModelState);
                if ((dirtyFlags & 0xa2L) != 0 && viewModelState != null) {
                    viewModelState.get();
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> sectionViewModelTitleNormal = (eventHandler != null) ? eventHandler.getTitleNormal() : null;
                updateRegistration(2, sectionViewModelTitleNormal);
                if (sectionViewModelTitleNormal != null) {
                    sectionViewModelTitleNormalGet = sectionViewModelTitleNormal.get();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> sectionViewModelSubtitle = (eventHandler != null) ? eventHandler.getSubtitle() : null;
                updateRegistration(3, sectionViewModelSubtitle);
                if (sectionViewModelSubtitle != null) {
                    sectionViewModelSubtitleGet = sectionViewModelSubtitle.get();
                }
            }
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, sectionViewModelTitleHighlightGet);
        }
        // Bit 7 alone: item spacing, taken from the listSpacing dimension, is applied once per
        // full rebind rather than on every data change.
        if ((dirtyFlags & 0x80L) != 0) {
            OrientationAwareRecyclerView view = this.recyclerView;
            app.binding.RecyclerViewUtils.setItemSpacing(view, view.getResources().getDimension(app.di2.DimenRes.listSpacing));
        }
        // 0xf0 is bits 4 to 7, so a change to any of the three variables re-binds the clips list,
        // while an observable change alone does not.
        if ((dirtyFlags & 0xf0L) != 0) {
            app.servicemain.ServiceMainBindingAdapterKt.setClips(this.recyclerView, eventHandler, viewModel, listener);
        }
        // Same mask as the state lookup above, so viewModelState here is the value fetched in this
        // pass, not null left over from a skipped branch.
        if ((dirtyFlags & 0xb2L) != 0) {
            app.impression.ImpressionTrackingKt.trackImpressionsAndRefresh(this.recyclerView, viewModelState, viewModel);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, sectionViewModelTitleNormalGet);
        }
        // Mask 0xa8 matches the branch that read getSubtitle(), so the value is fresh whenever
        // this runs.
        if ((dirtyFlags & 0xa8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, sectionViewModelSubtitleGet);
        }
    }
    // bits 0-3: observed fields, bits 4-6: variables, bit 7: one-time bindings
    private  long dirtyFlags = 0xffffffffffffffffL;
}
