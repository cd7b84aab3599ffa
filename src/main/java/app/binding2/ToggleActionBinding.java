/*
 * Binds a benefit banner: a SelfPackageBenefitUiModel's button text, built body text and title
 * fill a button and two text views, and the action and close buttons report clicks to a
 * LinkActionListener. No observables are registered. The setters set bits in mDirtyFlags and
 * request a rebind, and executeBindings rewrites the texts only when the model or invalidate-all
 * is marked. The click callbacks read the listener and model at click time.
 */
package app.binding2;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.ViewIds;
import app.ui.selfpackage.SelfPackageBenefitUiModel;
import talvevex.LinkActionListener;

public class ToggleActionBinding extends LottieButtonBinding implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The animation view has no binding expression and is found by its id, landing in slot 5
        // of the binding array.
        sViewsWithIds.put(ViewIds.animation_view, 5);
    }
    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * executeBindings attaches id 1 to the close button and id 2 to the action button; each id
     * selects a case in onItemClick.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public ToggleActionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToggleActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (ImageButton) bindings[1]
            , (LottieAnimationView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.closeButton.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * @param sourceView The source view which the click event originated from.
     * @param callbackId The callback identifier.
     */
    @Override
    public final void onItemClick(int callbackId, View sourceView) {
        // Case 1 needs only a listener, while case 2 also needs a model, since it passes the
        // model's button link; with either one missing, the click is dropped.
        switch(callbackId) {
            case 1: {
                LinkActionListener viewModel = buttonModel;
                if (viewModel != null) {
                    viewModel.onPrimaryAction();
                }
                break;
            }
            case 2: {
                LinkActionListener viewModel = buttonModel;
                SelfPackageBenefitUiModel detail = lottieModel;
                if (viewModel != null && detail != null) {
                    viewModel.onLinkClicked(detail.getButtonLink());
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false and store nothing; a value of the wrong type fails its cast.
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((LinkActionListener) variable);
        }
        else if (94 == variableId) {
            setDetail((SelfPackageBenefitUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LinkActionListener ViewModel) {
        // Bit 0x1 is in no mask that executeBindings checks, so a new listener redraws nothing and
        // is read only on click.
        this.buttonModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setDetail(SelfPackageBenefitUiModel Detail) {
        // Bit 0x2 falls in mask 0x6, so a new model rewrites all three texts on the next pass.
        this.lottieModel = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelfPackageBenefitUiModel detail = lottieModel;
        // Mask 0x6 covers the model and invalidate-all. buildBodyText gets the root view's
        // context, and a null model writes null to all three views.
        long detailDirty = dirtyFlags & 0x6L;
        String detailButtonText;
        String detailTitle;
        SpannableString detailBuildBodyText;

        if (detailDirty != 0 && detail != null) {
            detailButtonText = detail.getButtonText();
            detailTitle = detail.getTitle();
            detailBuildBodyText = detail.buildBodyText(getRoot().getContext());
        } else {
            detailBuildBodyText = null;
            detailButtonText = null;
            detailTitle = null;
        }
        if (detailDirty != 0) {
            TextViewBindingAdapter.setText(this.actionButton, detailButtonText);
            TextViewBindingAdapter.setText(this.titleText, detailBuildBodyText);
            TextViewBindingAdapter.setText(this.messageText, detailTitle);
        }
        // The listeners are attached once per invalidate-all and are not rebound when the listener
        // or model changes, because the callbacks read both fields when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionsKt.setClickListener(this.actionButton, this.mCallback2, null);
            ViewExtensionsKt.setClickListener(this.closeButton, this.mCallback1, null);
        }
    }

    // Dirty flags: 0x1 viewModel, 0x2 detail, 0x4 invalidate all.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
