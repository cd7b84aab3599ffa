/*
 * Binds a card layout to an AirRecommendationsCard: a header include, a filter include, three
 * AirRecommendationBinding rows, an action button and two link labels. Setters and
 * observable-field callbacks set bits in dirtyFlags and request a rebind. executeBindings then
 * snapshots and clears the bits, updates only the views whose mask matches, and finally runs each
 * included binding. The view model's observable fields are tracked in registration slots 1 to 5,
 * so a change to one field redraws only its own row or label. Clicks come in through three
 * ClickListener instances whose ids pick the branch in onItemClick.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telretec.triple.api.model.response.Link;
import com.telretec.triple.api.model.response.air.AirRecommendation;

import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import fenvoria.AirRecommendationsCard;
import app.res.R;
import travel.feed.listener.AirRecommendationListener;

public class FenvoRiaDefaultBinding extends ChipGroupBinding2 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // 11 is the length of the bindings array that mapBindings fills, the same count the public
        // constructor passes in.
        INCLUDES = new ViewDataBinding.IncludedLayouts(
            11);
        // The view at index 0 includes the header at index 5 and the information layer at index 9.
        // The view at index 1 includes three normal rows at indexes 6, 7 and 8.
        INCLUDES.setIncludes(0, new String[] {"item_region_card_default_header", "item_region_card_default_airs_information_layer"}, new int[] {5, 9}, new int[] {R.layout.item_region_card_default_header, R.layout.item_region_card_default_airs_information_layer});
        INCLUDES.setIncludes(1, new String[] {"item_region_card_default_airs_item_normal", "item_region_card_default_airs_item_normal", "item_region_card_default_airs_item_normal"}, new int[] {6, 7, 8}, new int[] {R.layout.item_region_card_default_airs_item_normal, R.layout.item_region_card_default_airs_item_normal, R.layout.item_region_card_default_airs_item_normal});
        VIEWS_WITH_IDS = new SparseIntArray();
        // airs_container is found by id and stored at index 10, which the constructor hands to the
        // superclass.
        VIEWS_WITH_IDS.put(R.id.airs_container, 10);
    }
    @NonNull

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final FilterBindingBase headerBinding;
    private final AirRecommendationBinding firstAirBinding;
    private final AirRecommendationBinding secondAirBinding;
    private final AirRecommendationBinding thirdAirBinding;
    private final View.OnClickListener headerClickListener;
    @NonNull
    private final android.widget.Button actionButton;
    private final View.OnClickListener actionClickListener;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView labelView;
    /**
     * One bit per source: 0x1 slot 0, 0x2 slot 1 (third row), 0x4 slot 2 (second row), 0x8 slot 3
     * (first row), 0x10 slot 4 (second link), 0x20 slot 5 (first link), 0x40 view model and 0x80
     * full invalidation. It starts with every bit set until the constructor's invalidateAll
     * narrows it to 0x80.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener labelClickListener;

    public FenvoRiaDefaultBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, INCLUDES, VIEWS_WITH_IDS));
    }
    private FenvoRiaDefaultBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 6 is the number of observable slots, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, view, 6
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (app.binding2.DefaultHeaderBinding) bindings[5]
            );
        // Clearing the tags removes the layout markers that mapBindings used to find these views.
        this.leftContainer.setTag(null);
        // Each include is registered as contained, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.innerBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerBinding = (FilterBindingBase) bindings[9];
        setContainedBinding(this.headerBinding);
        this.firstAirBinding = (app.binding2.AirRecommendationBinding) bindings[6];
        setContainedBinding(this.firstAirBinding);
        this.secondAirBinding = (app.binding2.AirRecommendationBinding) bindings[7];
        setContainedBinding(this.secondAirBinding);
        this.thirdAirBinding = (app.binding2.AirRecommendationBinding) bindings[8];
        setContainedBinding(this.thirdAirBinding);
        this.actionButton = (android.widget.Button) bindings[2];
        this.actionButton.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.labelView = (android.widget.TextView) bindings[4];
        this.labelView.setTag(null);
        setRootTag(view);
        // listeners
        this.headerClickListener = new app.click.ClickListener(this, 3);
        this.actionClickListener = new app.click.ClickListener(this, 1);
        this.labelClickListener = new app.click.ClickListener(this, 2);
        // This makes the first executeBindings pass write every view, including the one-time click
        // and underline setup under bit 0x80.
        invalidateAll();
    }
    /**
     * It reacts only to fieldId 0, the id an observable reports for a whole-value change, and
     * marks bit 0x1. Any other id returns false, so no rebind is scheduled.
     */
    private boolean onChangeHeaderViewModel(app.binding2.DefaultHeaderBinding HeaderViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the getFirstAir() field, so bit 0x8 redraws firstAirBinding.
     */
    private boolean onChangeAirRecommendation(androidx.databinding.ObservableField<com.telretec.triple.api.model.response.air.AirRecommendation> AirRecommendation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds the getFirstLink() field, so bit 0x20 rewrites the title text and its click
     * setup.
     */
    private boolean onChangeLinkLabel(androidx.databinding.ObservableField<com.telretec.triple.api.model.response.Link> LinkLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the getSecondLink() field, so bit 0x10 rewrites the label text and its
     * visibility.
     */
    private boolean onChangeLinkLabelSecondary(androidx.databinding.ObservableField<com.telretec.triple.api.model.response.Link> LinkLabelSecondary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the getSecondAir() field, so bit 0x4 redraws secondAirBinding.
     */
    private boolean onChangeAirRecommendationSecondary(androidx.databinding.ObservableField<com.telretec.triple.api.model.response.air.AirRecommendation> AirRecommendationSecondary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is where executeBindings registers getThirdAir(), so bit 0x2 redraws thirdAirBinding.
     */
    private boolean onChangeAirRecommendationFirst(androidx.databinding.ObservableField<com.telretec.triple.api.model.response.air.AirRecommendation> AirRecommendationFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means this binding has any dirty bit or any of the five included bindings has
        // pending work. The lock covers only the read of this binding's own flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (innerBinding.hasPendingBindings()) {
            return true;
        }
        if (firstAirBinding.hasPendingBindings()) {
            return true;
        }
        if (secondAirBinding.hasPendingBindings()) {
            return true;
        }
        if (thirdAirBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 0x80 alone is enough, because every mask tested in
            // executeBindings contains it.
            dirtyFlags = 0x80L;
        }
        // The children are invalidated too, so their own views are rewritten when
        // executeBindingsOn runs them at the end of the next pass.
        innerBinding.invalidateAll();
        firstAirBinding.invalidateAll();
        secondAirBinding.invalidateAll();
        thirdAirBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observable change is routed by slot to the handler that sets its bit. Unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderViewModel((app.binding2.DefaultHeaderBinding) object, fieldId);
            case 1 :
                return onChangeAirRecommendationFirst((androidx.databinding.ObservableField<com.telretec.triple.api.model.response.air.AirRecommendation>) object, fieldId);
            case 2 :
                return onChangeAirRecommendationSecondary((androidx.databinding.ObservableField<com.telretec.triple.api.model.response.air.AirRecommendation>) object, fieldId);
            case 3 :
                return onChangeAirRecommendation((androidx.databinding.ObservableField<com.telretec.triple.api.model.response.air.AirRecommendation>) object, fieldId);
            case 4 :
                return onChangeLinkLabelSecondary((androidx.databinding.ObservableField<com.telretec.triple.api.model.response.Link>) object, fieldId);
            case 5 :
                return onChangeLinkLabel((androidx.databinding.ObservableField<com.telretec.triple.api.model.response.Link>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed on to every included binding so that all of them observe under the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.innerBinding.setLifecycleOwner(lifecycleOwner);
        this.firstAirBinding.setLifecycleOwner(lifecycleOwner);
        this.secondAirBinding.setLifecycleOwner(lifecycleOwner);
        this.thirdAirBinding.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onItemClick(int caseId, android.view.View callbackArg_0) {
            // caseId is the id given to the ClickListener that fired. A null view model makes
            // every case a no-op.
            switch (caseId) {
                case 1:
                {
                    AirRecommendationsCard viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.showLoading();
                    }
                    break;
                }
                case 2:
                {
                    AirRecommendationsCard viewModel = this.viewModel;
                    if (viewModel != null) {
                        // A title tap reports the first link's current value, which is null when
                        // the field holds nothing.
                        ObservableField<Link> linkLabelField = viewModel.getFirstLink();
                        if (linkLabelField != null) {
                            viewModel.onAirLinkClicked(linkLabelField.get());
                        }
                    }
                    break;
                }
                case 3:
                {
                    AirRecommendationsCard viewModel = this.viewModel;
                    if (viewModel != null) {
                        // A label tap does the same as case 2, but with the second link.
                        ObservableField<Link> linkLabelField = viewModel.getSecondLink();
                        if (linkLabelField != null) {
                            viewModel.onAirLinkClicked(linkLabelField.get());
                        }
                    }
                    break;
                }
            }
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {

        // Only variable id 49 is accepted. Any other id returns false, so the caller knows it was
        // not set here.
        switch(localFieldId) {
            case 49 :
                setViewModel((AirRecommendationsCard) object);
                return true;
        }
        return false;

    }

    public void setViewModel(AirRecommendationsCard viewModel) {
        // The model is stored, then bit 0x40 is set so every model-derived block re-reads it on
        // the next pass.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Bits are read and cleared under the lock. A change that arrives while views are being
        // written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AirRecommendationsCard viewModel = this.viewModel;
        AirRecommendation thirdAirRecommendation = null;
        AirRecommendation secondAirRecommendation = null;
        AirRecommendation firstAirRecommendation = null;
        AirRecommendationListener airRecommendationListener = null;
        boolean hasSecondaryLink = false;
        String secondaryLinkLabel = null;
        boolean hasPrimaryLink = false;
        String primaryLinkLabel = null;

        // 0xfe is every bit except 0x1, so a slot 0 change on its own skips all reads from the
        // view model.
        if ((dirtyFlags & 0xfeL) != 0) {
            // Example: a new value in getThirdAir() fires onFieldChange(1) and sets 0x2. Since 0x2
            // & 0xc2 is non-zero while 0x2 does not overlap 0xc4, 0xc8, 0xd0 or 0xe0, only this
            // read and the thirdAirBinding update run.
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<AirRecommendation> thirdAirRecommendationField = null;
                if (viewModel != null) {
                    thirdAirRecommendationField = viewModel.getThirdAir();
                }
                // updateRegistration moves slot 1 onto this field, or drops the old registration
                // when it is null. Later set() calls on the field then come back through
                // onFieldChange.
                updateRegistration(1, thirdAirRecommendationField);
                if (thirdAirRecommendationField != null) {
                    thirdAirRecommendation = thirdAirRecommendationField.get();
                }
            }
            // The listener is not observable, so it is read only when the model changes or on
            // invalidation.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    airRecommendationListener = viewModel.getAirHost();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<AirRecommendation> secondAirRecommendationField = null;
                if (viewModel != null) {
                    secondAirRecommendationField = viewModel.getSecondAir();
                }
                updateRegistration(2, secondAirRecommendationField);
                if (secondAirRecommendationField != null) {
                    secondAirRecommendation = secondAirRecommendationField.get();
                }
            }
            // The first row's field goes into slot 3, which is why its change bit is 0x8.
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<AirRecommendation> firstAirRecommendationField = null;
                if (viewModel != null) {
                    firstAirRecommendationField = viewModel.getFirstAir();
                }
                updateRegistration(3, firstAirRecommendationField);
                if (firstAirRecommendationField != null) {
                    firstAirRecommendation = firstAirRecommendationField.get();
                }
            }
            // A null model, field or link leaves hasSecondaryLink false and the label text null.
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<Link> secondaryLinkField = null;
                if (viewModel != null) {
                    secondaryLinkField = viewModel.getSecondLink();
                }
                updateRegistration(4, secondaryLinkField);
                Link secondaryLink = null;
                if (secondaryLinkField != null) {
                    secondaryLink = secondaryLinkField.get();
                }
                hasSecondaryLink = secondaryLink != null;
                if (secondaryLink != null) {
                    secondaryLinkLabel = secondaryLink.getLabel();
                }
            }
            // A null model, field or link leaves hasPrimaryLink false and the title text null.
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<Link> primaryLinkField = null;
                if (viewModel != null) {
                    primaryLinkField = viewModel.getFirstLink();
                }
                updateRegistration(5, primaryLinkField);
                Link primaryLink = null;
                if (primaryLinkField != null) {
                    primaryLink = primaryLinkField.get();
                }
                hasPrimaryLink = primaryLink != null;
                if (primaryLink != null) {
                    primaryLinkLabel = primaryLink.getLabel();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {
                // api target 1
                this.innerBinding.setItem(viewModel);
                // On a model change or invalidation, the model is pushed into both includes and
                // the same listener goes to all three rows.
                this.headerBinding.setFilter(viewModel);
                this.firstAirBinding.setPriceInfo(airRecommendationListener);
                this.secondAirBinding.setPriceInfo(airRecommendationListener);
                this.thirdAirBinding.setPriceInfo(airRecommendationListener);
        }
        // The first row receives null when the model or its field is null.
        if ((dirtyFlags & 0xc8L) != 0) {
                // api target 1
                this.firstAirBinding.setAirRecommendation(firstAirRecommendation);
        }
        // This runs only after invalidateAll. The fixed row indexes 0, 1 and 2, the click
        // listeners and the underlines do not depend on the model, so they are set once per
        // invalidation.
        if ((dirtyFlags & 0x80L) != 0) {
                // api target 1
                this.firstAirBinding.setBadgeCount(0);
                this.secondAirBinding.setBadgeCount(1);
                this.thirdAirBinding.setBadgeCount(2);
                ViewExtensionsKt.setClickListener(this.actionButton, this.actionClickListener, null);
                TextViewUtilsKt.setUnderline(this.titleView, true);
                TextViewUtilsKt.setUnderline(this.labelView, true);
                ViewExtensionsKt.setClickListener(this.labelView, this.headerClickListener, null);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                // api target 1
                this.secondAirBinding.setAirRecommendation(secondAirRecommendation);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
                // api target 1
                this.thirdAirBinding.setAirRecommendation(thirdAirRecommendation);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
                // api target 1

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, primaryLinkLabel);
                // The title shows the first link's label, and hasPrimaryLink is passed as the
                // click helper's third argument.
                ViewExtensionsKt.setClickListener(this.titleView, this.labelClickListener, hasPrimaryLink);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                // api target 1
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, secondaryLinkLabel);
                // The label shows the second link's label and is gone when no second link exists.
                ViewExtensionsKt.setVisibleOrGone(this.labelView, hasSecondaryLink);
        }
        // The included bindings run last, after the values above have been pushed into them.
        ViewDataBinding.executeBindingsOn(innerBinding);
        ViewDataBinding.executeBindingsOn(firstAirBinding);
        ViewDataBinding.executeBindingsOn(secondAirBinding);
        ViewDataBinding.executeBindingsOn(thirdAirBinding);
        ViewDataBinding.executeBindingsOn(headerBinding);
}

}
