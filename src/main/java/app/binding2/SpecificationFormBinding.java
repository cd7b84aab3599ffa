/*
 * Binds a report form to a CommonReportViewModel. Nine LiveData values from the view model drive a
 * title, two text inputs with hints, a button's text and hint, and the visibility of several
 * sections. Two inverse listeners copy what the user types back into the email and comment
 * LiveData. Each LiveData is observed in its own registration slot, 0 to 8, and a change sets the
 * matching dirty bit. executeBindings re-reads only the values whose mask bits are set; every mask
 * also includes the view-model bit 0x200 and the full-invalidation bit 0x400. Locking on this
 * object guards mDirtyFlags between setters, observers and the binding pass.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.binding.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import feature.report.CommonReportViewModel;

public class SpecificationFormBinding extends app.binding2.SearchResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five ids to slots 10 to 14 of the fifteen-slot bindings array. These views get no bound
     * values here and are only handed to the base constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_specification_bottom, 10);
        sViewsWithIds.put(R.id.btn_back, 11);
        sViewsWithIds.put(R.id.empty_text, 12);
        sViewsWithIds.put(R.id.filter_container, 13);
        sViewsWithIds.put(R.id.list_filter_view, 14);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener searchInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.comment
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.comment
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;
            // viewModel
            CommonReportViewModel viewModel = SpecificationFormBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelComment = viewModel.getCommentLiveData();

                if (viewModelComment != null) {
                    // viewModel.comment.setValue
                    viewModelComment.setValue((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Same path from queryInput into the email LiveData. A change there sets bit 0x8, and the pass
     * that follows writes the unchanged text back into queryInput.
     */
    private androidx.databinding.InverseBindingListener queryInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(queryInput);
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CommonReportViewModel viewModel = SpecificationFormBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.getEmailLiveData();

                if (viewModelEmail != null) {
                    // viewModel.email.setValue
                    viewModelEmail.setValue((java.lang.String) callbackArg_0);
                }
            }
        }
    };

    public SpecificationFormBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to the base reserves nine observed-field slots, one for each LiveData
     * registered in executeBindings. Slots 10 to 14 come from sViewsWithIds. The remaining slots
     * hold the bound views, whose tags are cleared after mapping.
     */
    private SpecificationFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            );
        this.searchInput.setTag(null);
        this.coordinator.setTag(null);
        this.queryInput.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.filterContainer.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x400 bit. Every mask in executeBindings contains it, so the next
                // pass reads all nine values and installs both text watchers.
                mDirtyFlags = 0x400L;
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
        // viewModel
        if (101 == variableId) {
            setViewModel((CommonReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CommonReportViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSpecification((androidx.lifecycle.LiveData<com.telretec.triple.api.model.response.report.Specification>) object, fieldId);
            case 1 :
                return onChangeViewModelHasType((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHasMedia((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelComment((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCommentPlaceholder((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelHasEmail((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelReasonText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler from here down to reasonText reacts only to fieldId 0. It sets the one bit for
     * its slot (slot n sets 1 shifted left by n; slot 3, for example, sets 0x8) and returns true
     * so the base class requests a rebind. Other field ids return false.
     */
    private boolean onChangeViewModelSpecification(androidx.lifecycle.LiveData<com.telretec.triple.api.model.response.report.Specification> ViewModelSpecification, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasType(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasMedia(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasMedia, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelComment(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelComment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCommentPlaceholder(androidx.lifecycle.LiveData<java.lang.String> ViewModelCommentPlaceholder, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasEmail(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasEmail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 sets 0x100, the highest per-LiveData bit. Bits 0x200 and 0x400 belong to the view
     * model and to full invalidation.
     */
    private boolean onChangeViewModelReasonText(androidx.lifecycle.LiveData<java.lang.String> ViewModelReasonText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A LiveData change or typed text that
        // arrives during this pass sets new bits for a later pass instead of being wiped unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so every read in this pass uses the same
        // instance.
        CommonReportViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelHasEmailAndroidxLifecycleLiveDataGetValue = null;
        java.lang.String viewModelReasonTextAndroidxLifecycleLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;
        androidx.lifecycle.LiveData<com.telretec.triple.api.model.response.report.Specification> viewModelSpecification = null;
        com.telretec.triple.api.model.response.report.SpecificationItems viewModelSpecificationEmail = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasMedia = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelReasonText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasType = null;
        java.lang.Boolean viewModelHasTypeAndroidxLifecycleLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        java.lang.Boolean viewModelHasMediaAndroidxLifecycleLiveDataGetValue = null;
        java.lang.String viewModelSpecificationTypePlaceHolder = null;
        com.telretec.triple.api.model.response.report.SpecificationItems viewModelSpecificationType = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCommentPlaceholder = null;
        java.lang.String viewModelSpecificationEmailPlaceHolder = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleAndroidxLifecycleLiveDataGetValue = null;
        java.lang.String viewModelCommentPlaceholderAndroidxLifecycleLiveDataGetValue = null;
        java.lang.String viewModelEmailAndroidxLifecycleLiveDataGetValue = null;
        java.lang.String viewModelCommentAndroidxLifecycleLiveDataGetValue = null;
        com.telretec.triple.api.model.response.report.Specification viewModelSpecificationAndroidxLifecycleLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasEmail = null;

        // 0x7ff covers all eleven bits, so with no flags set the pass does nothing. Otherwise each
        // nested block checks its own mask to decide whether to re-read its value.
        if ((dirtyFlags & 0x7ffL) != 0) {


                // The specification feeds two hints through a null-checked chain: the LiveData,
                // its value, the type and email items, then each item's placeHolder. Example: a
                // value whose email item is null but whose type item has a placeholder yields a
                // type hint and a null email hint.
                if ((dirtyFlags & 0x601L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.specification
                            viewModelSpecification = viewModel.getSpecificationLiveData();
                        }
                        // Registration runs even when the LiveData is null, so a view model
                        // without a specification drops the observer left on the previous one.
                        updateLiveDataRegistration(0, viewModelSpecification);


                        if (viewModelSpecification != null) {
                            // read viewModel.specification.getValue()
                            viewModelSpecificationAndroidxLifecycleLiveDataGetValue = viewModelSpecification.getValue();
                        }


                        if (viewModelSpecificationAndroidxLifecycleLiveDataGetValue != null) {
                            // read viewModel.specification.getValue().type
                            viewModelSpecificationType = viewModelSpecificationAndroidxLifecycleLiveDataGetValue.getType();
                            // read viewModel.specification.getValue().email
                            viewModelSpecificationEmail = viewModelSpecificationAndroidxLifecycleLiveDataGetValue.getEmail();
                        }


                        if (viewModelSpecificationType != null) {
                            // read viewModel.specification.getValue().type.placeHolder
                            viewModelSpecificationTypePlaceHolder = viewModelSpecificationType.getPlaceHolder();
                        }


                        if (viewModelSpecificationEmail != null) {
                            // read viewModel.specification.getValue().email.placeHolder
                            viewModelSpecificationEmailPlaceHolder = viewModelSpecificationEmail.getPlaceHolder();
                        }
                }

                // Each block from here on repeats one pattern: fetch the LiveData from the view
                // model, register it in its slot, then read its current value. A null view model
                // or a null LiveData leaves the value null.
                if ((dirtyFlags & 0x602L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasType
                            viewModelHasType = viewModel.getHasTypeLiveData();
                        }
                        updateLiveDataRegistration(1, viewModelHasType);


                        if (viewModelHasType != null) {
                            // read viewModel.hasType.getValue()
                            viewModelHasTypeAndroidxLifecycleLiveDataGetValue = viewModelHasType.getValue();
                        }
                }

                if ((dirtyFlags & 0x604L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasMedia
                            viewModelHasMedia = viewModel.getHasMediaLiveData();
                        }
                        updateLiveDataRegistration(2, viewModelHasMedia);


                        if (viewModelHasMedia != null) {
                            // read viewModel.hasMedia.getValue()
                            viewModelHasMediaAndroidxLifecycleLiveDataGetValue = viewModelHasMedia.getValue();
                        }
                }

                if ((dirtyFlags & 0x608L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.getEmailLiveData();
                        }
                        updateLiveDataRegistration(3, viewModelEmail);


                        if (viewModelEmail != null) {
                            // read viewModel.email.getValue()
                            viewModelEmailAndroidxLifecycleLiveDataGetValue = viewModelEmail.getValue();
                        }
                }

                if ((dirtyFlags & 0x610L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.comment
                            viewModelComment = viewModel.getCommentLiveData();
                        }
                        updateLiveDataRegistration(4, viewModelComment);


                        if (viewModelComment != null) {
                            // read viewModel.comment.getValue()
                            viewModelCommentAndroidxLifecycleLiveDataGetValue = viewModelComment.getValue();
                        }
                }
                if ((dirtyFlags & 0x620L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.commentPlaceholder
                            viewModelCommentPlaceholder = viewModel.getCommentPlaceholderLiveData();
                        }
                        updateLiveDataRegistration(5, viewModelCommentPlaceholder);


                        if (viewModelCommentPlaceholder != null) {
                            // read viewModel.commentPlaceholder.getValue()
                            viewModelCommentPlaceholderAndroidxLifecycleLiveDataGetValue = viewModelCommentPlaceholder.getValue();
                        }
                }
                if ((dirtyFlags & 0x640L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitleLiveData();
                        }
                        updateLiveDataRegistration(6, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.getValue()
                            viewModelTitleAndroidxLifecycleLiveDataGetValue = viewModelTitle.getValue();
                        }
                }

                if ((dirtyFlags & 0x680L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasEmail
                            viewModelHasEmail = viewModel.getHasEmailLiveData();
                        }
                        updateLiveDataRegistration(7, viewModelHasEmail);


                        if (viewModelHasEmail != null) {
                            // read viewModel.hasEmail.getValue()
                            viewModelHasEmailAndroidxLifecycleLiveDataGetValue = viewModelHasEmail.getValue();
                        }
                }

                if ((dirtyFlags & 0x700L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.reasonText
                            viewModelReasonText = viewModel.getReasonTextLiveData();
                        }
                        updateLiveDataRegistration(8, viewModelReasonText);


                        if (viewModelReasonText != null) {
                            // read viewModel.reasonText.getValue()
                            viewModelReasonTextAndroidxLifecycleLiveDataGetValue = viewModelReasonText.getValue();
                        }
                }
        }
        // Applying values is kept separate from reading them, so each view changes only when its
        // own mask matches. Example: dirtyFlags 0x20 from a new comment placeholder updates only
        // the searchInput hint, and the comment text block for 0x10 is skipped.
        if ((dirtyFlags & 0x620L) != 0) {

            this.searchInput.setHint(viewModelCommentPlaceholderAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            TextViewBindingAdapter.setText(this.searchInput, viewModelCommentAndroidxLifecycleLiveDataGetValue);
        }
        // Installs both text watchers only on a full invalidation, so they are set once rather
        // than on every value change. Only the inverse listeners are passed; the other watcher
        // arguments are null.
        if ((dirtyFlags & 0x400L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.queryInput, null, null, null, queryInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchInputandroidTextAttrChanged);
        }
        // Both hints come from the specification. emptyText, a Button, takes the type placeholder
        // as its hint, while its text comes from reasonText further down.
        if ((dirtyFlags & 0x601L) != 0) {

            this.queryInput.setHint(viewModelSpecificationEmailPlaceHolder);
            this.emptyText.setHint(viewModelSpecificationTypePlaceHolder);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            TextViewBindingAdapter.setText(this.queryInput, viewModelEmailAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleAndroidxLifecycleLiveDataGetValue);
        }
        // hasType drives mboundView4 and filterContainer with the same Boolean. That value is null
        // when the view model or its LiveData is missing, or when the LiveData holds no value.
        if ((dirtyFlags & 0x602L) != 0) {

            ViewExtensionsKt.setVisibleOrGone(this.mboundView4, viewModelHasTypeAndroidxLifecycleLiveDataGetValue);
            ViewExtensionsKt.setVisibleOrGone(this.filterContainer, viewModelHasTypeAndroidxLifecycleLiveDataGetValue);
        }
        // hasEmail drives mboundView5 and mboundView7 with one value, in the same way.
        if ((dirtyFlags & 0x680L) != 0) {

            ViewExtensionsKt.setVisibleOrGone(this.mboundView5, viewModelHasEmailAndroidxLifecycleLiveDataGetValue);
            ViewExtensionsKt.setVisibleOrGone(this.mboundView7, viewModelHasEmailAndroidxLifecycleLiveDataGetValue);
        }
        // hasMedia alone drives mboundView9.
        if ((dirtyFlags & 0x604L) != 0) {

            ViewExtensionsKt.setVisibleOrGone(this.mboundView9, viewModelHasMediaAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            TextViewBindingAdapter.setText(this.emptyText, viewModelReasonTextAndroidxLifecycleLiveDataGetValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.specification
        flag 1 (0x2L): viewModel.hasType
        flag 2 (0x4L): viewModel.hasMedia
        flag 3 (0x8L): viewModel.email
        flag 4 (0x10L): viewModel.comment
        flag 5 (0x20L): viewModel.commentPlaceholder
        flag 6 (0x40L): viewModel.title
        flag 7 (0x80L): viewModel.hasEmail
        flag 8 (0x100L): viewModel.reasonText
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
