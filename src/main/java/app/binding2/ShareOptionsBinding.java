/*
 * Shows an invitation code line and three share buttons for a FenvoRiaInvitation, and sends taps
 * back to it. The model's code field is observed in slot 0. A change to that field, a new model or
 * an invalidation each make executeBindings reformat the code line. Click listeners are attached
 * once per invalidation, and each tap looks up the model at click time, so a null model turns taps
 * into no-ops.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.syvonia.FenvoRiaInvitation;
import app.res.R;
import referral.ShareMedium;

/**
 * Binds the invitation share card to a FenvoRiaInvitation: a code line plus three share buttons.
 * Dirty bits are 0x1 for the code field (slot 0), 0x2 for the view model and 0x4 for a full
 * invalidation.
 */
public class ShareOptionsBinding extends SummaryBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        // Views found by id (divider, description, title) land at indexes 5, 6 and 7, which the
        // constructor passes to the superclass.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.divider, 5);
        VIEWS_WITH_IDS.put(R.id.description, 6);
        VIEWS_WITH_IDS.put(R.id.title, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.ImageView kakaoButton;
    private final View.OnClickListener titleClickListener;
    @NonNull
    private final android.widget.ImageView clipboardButton;
    private final View.OnClickListener kakaoClickListener;
    @NonNull
    private final android.widget.ImageView otherButton;
    private final View.OnClickListener otherClickListener;
    private final View.OnClickListener clipboardClickListener;
    private long dirtyFlags = -1L;

    public ShareOptionsBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, INCLUDES, VIEWS_WITH_IDS));
    }
    private ShareOptionsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // There is one observable slot, used for the code field.
        super(bindingComponent, view, 1
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The code line is the view at index 1, a different view from the one at index 7 that the
        // superclass receives.
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.kakaoButton = (android.widget.ImageView) bindings[2];
        this.kakaoButton.setTag(null);
        this.clipboardButton = (android.widget.ImageView) bindings[3];
        this.clipboardButton.setTag(null);
        this.otherButton = (android.widget.ImageView) bindings[4];
        this.otherButton.setTag(null);
        setRootTag(view);
        // listeners
        this.titleClickListener = new ClickListener(this, 1);
        this.kakaoClickListener = new ClickListener(this, 2);
        this.otherClickListener = new ClickListener(this, 4);
        this.clipboardClickListener = new ClickListener(this, 3);
        invalidateAll();
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // Only a whole-value change (fieldId 0) marks bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks of executeBindings, so the next pass both reformats the code
            // line and reattaches the listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

@Override
public final void onItemClick(int caseId, android.view.View callbackArg_0) {
        // Tapping the code line submits the code. The other cases pass the chosen ShareMedium to
        // onMediumSelected.
        switch (caseId) {
            case 1: {
                FenvoRiaInvitation viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.submitCode();
                }
                break;
            }
            case 2: {
                FenvoRiaInvitation viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onMediumSelected(ShareMedium.KAKAO);
                }
                break;
            }
            case 3: {
                FenvoRiaInvitation viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onMediumSelected(ShareMedium.CLIPBOARD);
                }
                break;
            }
            case 4: {
                FenvoRiaInvitation viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onMediumSelected(ShareMedium.OTHERS);
                }
                break;
            }
        }
}
    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // Only variable id 49 is accepted. Any other id returns false.
        switch(localFieldId) {
            case 49 :
                setViewModel((FenvoRiaInvitation) object);
                return true;
        }
        return false;
    }

    public void setViewModel(FenvoRiaInvitation viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass read the code field from the new model and move slot 0
            // onto it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under the lock, so a change during the write schedules another
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String titleViewResourcesGetStringTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> title = null;
        java.lang.String titleGet = null;
        FenvoRiaInvitation viewModel = this.viewModel;
        boolean titleGet2 = false;

        // 0x7 covers all three bits, so every pass reads the code. Example: a new code in the
        // observed field fires onFieldChange(0) and sets 0x1; the line is reformatted while the
        // listeners under 0x4 are left alone.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                title = viewModel.getCode();
            }
            // This moves slot 0 to the current model's field, or clears it when there is none.
            updateRegistration(0, title);


            if (title != null) {
                titleGet = title.get();
            }

            titleGet2 = titleGet != null;
            // The format runs even with a null code. That text is still set, but the visibility
            // check on the next step hides the view.
            titleViewResourcesGetStringTitleGet = this.titleView.getResources().getString(R.string.invitation_code_format, titleGet);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleViewResourcesGetStringTitleGet);
            ViewExtensionsKt.setVisibleOrGone(this.titleView, titleGet2);
        }
        // Listeners do not depend on the model, so they are attached only after invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            ViewExtensionsKt.setClickListener(this.titleView, this.titleClickListener, null);
            ViewExtensionsKt.setClickListener(this.kakaoButton, this.kakaoClickListener, null);
            ViewExtensionsKt.setClickListener(this.clipboardButton, this.clipboardClickListener, null);
            ViewExtensionsKt.setClickListener(this.otherButton, this.otherClickListener, null);
        }
}

}
