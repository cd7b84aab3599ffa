package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

import app.actions.PostCurationListener;
import app.di2.ViewIds;
import app.servicemain.ClipsSectionUiModel;
import app.ui.common.VisibilitySource;

/**
 * Binds a clips section: three text views and a recycler view. Each change sets a bit in
 * dirtyFlags, and s() redraws only the views whose mask has a set bit.
 */
public class SectionListBinding2 extends TripleTextBinding {

    private static final androidx.databinding.s_2.i_2 sIncludes = null;
    /**
     * Only innerLayout is looked up by id, into bindings slot 5, and that slot is passed to the
     * super constructor as the fourth view.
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

    public SectionListBinding2(androidx.databinding.f_2 bindingComponent, @NonNull View root) {
        // Six slots hold the root, three text views, the recycler view and innerLayout, numbered 0
        // to 5.
        this(bindingComponent, root, androidx.databinding.s_2.K(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SectionListBinding2(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches observable slots 0-3, which N dispatches and s()
        // registers with f0.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.titleView.setTag(null);
        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.recyclerView = (com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.subtitleView.setTag(null);
        this.countView.setTag(null);
        a0(root);
        // H replaces the all-ones start value with bit 7 alone. Every mask in s() includes 0x80,
        // so the first pass still binds every view.
        H();
    }
    /**
     * Slot 1 is the expanded observable. Only field id 0 marks bit 1; any other id reports no
     * change.
     */
    private boolean onStateChanged(androidx.databinding.j_2 viewModelState, int fieldId) {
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
    private boolean onTitleChanged(androidx.databinding.k_2<String> sectionViewModelTitleHighlight, int fieldId) {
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
    private boolean onNameChanged(androidx.databinding.k_2<String> sectionViewModelTitleNormal, int fieldId) {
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
    private boolean onSubtitleChanged(androidx.databinding.k_2<String> sectionViewModelSubtitle, int fieldId) {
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

    /**
     * Stays true until s() takes and clears the pending bits.
     */
    @Override
    public boolean E() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void H() {
        synchronized(this) {
            dirtyFlags = 0x80L;
        }
        S();
    }

    /**
     * Slot numbers must match the f0 calls in s(): 0 title highlight (bit 0), 1 expanded (bit 1),
     * 2 title normal (bit 2), 3 subtitle (bit 3).
     */
    @Override
    protected boolean N(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNameChanged((androidx.databinding.k_2<String>) object, fieldId);
            case 1 :
                return onStateChanged((androidx.databinding.j_2) object, fieldId);
            case 2 :
                return onSubtitleChanged((androidx.databinding.k_2<String>) object, fieldId);
            case 3 :
                return onTitleChanged((androidx.databinding.k_2<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Variable ids 31, 49 and 100 are the only ones accepted. Any other id returns false and
     * leaves the state unchanged.
     */
    @Override
    public boolean c0(int variableId, Object variable) {
        switch(variableId) {
            case 31 :
                setViewModel((PostCurationListener) variable);
                return true;
            case 49 :
                setEventHandler((ClipsSectionUiModel.ClipsCardUiModel) variable);
                return true;
            case 100 :
                setListener((VisibilitySource) variable);
                return true;
        }
        return false;
    }

    /**
     * Bit 4; setEventHandler uses bit 5 and setListener uses bit 6.
     */
    public void setViewModel(PostCurationListener viewModel) {
        this.headerViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        j(31);
        super.S();
    }
    public void setEventHandler(ClipsSectionUiModel.ClipsCardUiModel eventHandler) {
        this.sectionViewModel = eventHandler;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        j(49);
        super.S();
    }
    public void setListener(VisibilitySource listener) {
        this.contentViewModel = listener;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        j(100);
        super.S();
    }

    @Override
    protected void s() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock. A change that arrives during this pass
            // sets them again and is handled in the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String sectionViewModelTitleHighlightGet = null;
        androidx.databinding.j_2 viewModelState = null;
        java.lang.String sectionViewModelSubtitleGet = null;
        PostCurationListener viewModel = headerViewModel;
        ClipsSectionUiModel.ClipsCardUiModel eventHandler = sectionViewModel;
        java.lang.String sectionViewModelTitleNormalGet = null;
        VisibilitySource listener = contentViewModel;

        if ((dirtyFlags & 0xffL) != 0) {
            // 0xa1 is bit 0 (title highlight), bit 5 (event handler) and bit 7 (first pass). For
            // example, 0x20 alone rereads the title.
            if ((dirtyFlags & 0xa1L) != 0) {
                androidx.databinding.k_2<java.lang.String> sectionViewModelTitleHighlight = (eventHandler != null) ? eventHandler.getTitleHighlight() : null;
                f0(0, sectionViewModelTitleHighlight);
                if (sectionViewModelTitleHighlight != null) {
                    sectionViewModelTitleHighlightGet = sectionViewModelTitleHighlight.k();
                }
            }
            if ((dirtyFlags & 0xb2L) != 0) {
                viewModelState = (eventHandler != null) ? eventHandler.getExpanded() : null;
                // Registered even when null, so expanded changes reach onStateChanged through N.
                f0(1, viewModelState);
                if ((dirtyFlags & 0xa2L) != 0 && viewModelState != null) {
                    viewModelState.k();
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                androidx.databinding.k_2<java.lang.String> sectionViewModelTitleNormal = (eventHandler != null) ? eventHandler.getTitleNormal() : null;
                f0(2, sectionViewModelTitleNormal);
                if (sectionViewModelTitleNormal != null) {
                    sectionViewModelTitleNormalGet = sectionViewModelTitleNormal.k();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                androidx.databinding.k_2<java.lang.String> sectionViewModelSubtitle = (eventHandler != null) ? eventHandler.getSubtitle() : null;
                f0(3, sectionViewModelSubtitle);
                if (sectionViewModelSubtitle != null) {
                    sectionViewModelSubtitleGet = sectionViewModelSubtitle.k();
                }
            }
        }
        // A null handler or observable passes null text to the title view.
        if ((dirtyFlags & 0xa1L) != 0) {
            f5.f_2.i(this.titleView, sectionViewModelTitleHighlightGet);
        }
        // Only H sets bit 7, so spacing is applied once and not on later variable changes.
        if ((dirtyFlags & 0x80L) != 0) {
            OrientationAwareRecyclerView view = this.recyclerView;
            app.binding.RecyclerViewBindingAdapterKt.setSpacing(view, view.getResources().getDimension(app.di2.DimenRes.listSpacing));
        }
        // 0xf0 covers bits 4-7, so the clips are rebound when any of the three variables changes.
        if ((dirtyFlags & 0xf0L) != 0) {
            app.servicemain.ServiceMainBindingAdapterKt.setClips(this.recyclerView, eventHandler, viewModel, listener);
        }
        // 0xb2 adds bit 1, so a change to expanded also refreshes impression tracking.
        if ((dirtyFlags & 0xb2L) != 0) {
            app.impression.ImpressionTrackingKt.trackImpressionsAndRefresh(this.recyclerView, viewModelState, viewModel);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            f5.f_2.i(this.subtitleView, sectionViewModelTitleNormalGet);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            f5.f_2.i(this.countView, sectionViewModelSubtitleGet);
        }
    }
    // bits 0-3: observed fields, bits 4-6: variables, bit 7: one-time bindings
    private  long dirtyFlags = 0xffffffffffffffffL;
}
