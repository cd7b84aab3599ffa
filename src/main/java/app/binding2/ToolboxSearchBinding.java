/*
 * Binds a search bar: a search icon, an ActionEditText input, count and hint TextViews, a header
 * that includes a toolbox child binding, and a footer. The input text is two-way bound to the view
 * model's inputText; the icon's visibility follows showClear and the hint shows languageName, all
 * three observed through slots 0 to 2. Clicks and focus changes go through small listener objects
 * into onItemClick and onItemFocusChange, which forward to the view model or its toolbox listener.
 * executeBindings reapplies only what its dirty bits select, then runs the child binding's pending
 * work.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ToolboxSearchBinding extends SearchBarBinding4 implements app.click.ClickListener.ClickCallback, app.click.FocusChangeListener.FocusCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in total; slot 1, the header, includes layout_item_toolbox, whose
        // binding is stored at index 7.
        sIncludes.setIncludes(1, 
            new String[] {"layout_item_toolbox"},
            new int[] {7},
            new int[] {app.di2.R.layout.layout_item_toolbox});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout headerLayout;
    private final app.binding2.ImageButtonBinding2 toolboxLayout;
    @NonNull
    private final android.widget.LinearLayout footerLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener queryListener = new androidx.databinding.InverseBindingListener() {
        // Called through the text watcher attached in executeBindings when the input changes; it
        // copies the text into viewModel.inputText, and skips the write if the model or that field
        // is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.inputText.get()
            //         is viewModel.inputText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
            // localize variables for thread safety
            // viewModel
            app.toolbox.ToolTranslationUiModel viewModel = mSuggestionState;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.inputText
            androidx.databinding.ObservableField<java.lang.String> viewModelInputText = null;
            // viewModel.inputText != null
            boolean viewModelInputTextJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelInputText = viewModel.getInputText();

                viewModelInputTextJavaLangObjectNull = (viewModelInputText) != (null);
                if (viewModelInputTextJavaLangObjectNull) {
                    // This set fires slot 1, marking bit 0x2 and rebinding the same text into the
                    // input; TextViewBindingAdapter.setText leaves the view alone when the text is
                    // equal, which keeps this from looping.
                    viewModelInputText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ToolboxSearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ToolboxSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 showClear, 1 inputText, 2 languageName; indexes 3 and 4 are
        // the icon and the input.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[3]
            , (com.telretec.triple.view.widget.ActionEditText) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
        );
        this.searchIcon.setTag(null);
        this.searchInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.toolboxLayout = (app.binding2.ImageButtonBinding2) bindings[7];
        // Links the included toolbox binding to this one as its parent.
        setContainedBinding(this.toolboxLayout);;
        this.footerLayout = (android.widget.LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        this.searchCount.setTag(null);
        this.searchHint.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.click.ClickListener(this, 1);
        // Source ids: 1 icon click, 2 input focus, 3 hint click, 4 count click; onItemClick and
        // onItemFocusChange switch on them.
        mCallback5 = new app.click.FocusChangeListener(this, 2);
        mCallback3 = new app.click.ClickListener(this, 3);
        mCallback4 = new app.click.ClickListener(this, 4);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock so changes made during this pass wait for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.toolbox.ToolTranslationUiModel viewModel = mSuggestionState;
        app.toolbox.ToolActionListener uiState = mSearchState;
        app.toolbox.EditModeState footerState = mFilterState;
        boolean viewModelShowClearGet = false;
        boolean footerStateIsEditMode = false;
        androidx.databinding.ObservableBoolean viewModelShowClear = null;
        java.lang.String viewModelInputTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInputText = null;
        java.lang.String viewModelLanguageNameGet = null;
        boolean viewModelIsFocused = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelLanguageName = null;
        boolean footerStateIsEditModeViewFooterLayoutViewModelIsFocusedViewVISIBLEViewGONE = false;

        // Bits: 0x1 showClear, 0x2 inputText, 0x4 languageName, 0x8 viewModel, 0x10 uiState, 0x20
        // footerState, 0x40 invalidateAll; 0x80 and 0x100 are local results of the focus check
        // below. Mask 0x6f is everything except uiState, which needs no model reads.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showClear
                    viewModelShowClear = viewModel.getShowClear();
                }
                // A new viewModel (0x8) swaps which showClear field slot 0 watches.
                updateRegistration(0, viewModelShowClear);

                if (viewModelShowClear != null) {
                    // read viewModel.showClear.get()
                    viewModelShowClearGet = viewModelShowClear.get();
                }
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.inputText
                    viewModelInputText = viewModel.getInputText();
                }
                updateRegistration(1, viewModelInputText);

                if (viewModelInputText != null) {
                    // read viewModel.inputText.get()
                    viewModelInputTextGet = viewModelInputText.get();
                }
            }
            if ((dirtyFlags & 0x4cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.languageName
                    viewModelLanguageName = viewModel.getLanguageName();
                }
                updateRegistration(2, viewModelLanguageName);

                if (viewModelLanguageName != null) {
                    // read viewModel.languageName.get()
                    viewModelLanguageNameGet = viewModelLanguageName.get();
                }
            }
            // Mask 0x68 covers viewModel, footerState and invalidateAll. The focus value from
            // getSelected() is read without registration, so its changes reach the footer only on
            // a pass triggered by one of those bits.
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isFocused()
                    viewModelIsFocused = viewModel.getSelected().get();
                }
                // The outcome goes into the local copy only, as 0x100 for focused or 0x80 for not,
                // and picks which footer branch runs next.
                if(viewModelIsFocused) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Worked case: focused and footerState not in edit mode, so isEditMode stays false, the
        // footer flag becomes true and survives the check below, and the footer shows. A null
        // footerState also leaves isEditMode false and so shows the footer.
        if ((dirtyFlags & 0x100L) != 0) {
                if (footerState != null) {
                    // read footerState.isEditMode()
                    footerStateIsEditMode = footerState.isEditMode();
                }
                footerStateIsEditModeViewFooterLayoutViewModelIsFocusedViewVISIBLEViewGONE = !footerStateIsEditMode;
        }
        // the footer is only shown while the input is focused
        if ((dirtyFlags & 0x68L) == 0 || !viewModelIsFocused) {
            // When the focus check did not run, the value goes unused anyway, since the footer is
            // only updated under mask 0x68.
            footerStateIsEditModeViewFooterLayoutViewModelIsFocusedViewVISIBLEViewGONE = false;
        }
        if ((dirtyFlags & 0x49L) != 0) {

            app.binding.ViewExtensionsKt.setVisibleOrGone(this.searchIcon, viewModelShowClearGet);
        }
        // Listeners, the text watcher and the toolbox ratio depend on no variable, so they are set
        // once per invalidateAll; the callbacks read mSuggestionState when fired, so a later
        // setViewModel needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {

            app.binding.ViewExtensionsKt.setClickListener(this.searchIcon, mCallback1, null);
            this.searchInput.setOnFocusChangeListener(mCallback5);
            // No before, on or after callbacks are given; only queryListener, which writes edits
            // back to inputText.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, queryListener);
            this.toolboxLayout.setRatio(getRoot().getResources().getDimension(app.di2.R.dimen.toolbox_padding));
            app.binding.ViewExtensionsKt.setClickListener(this.searchCount, mCallback4, null);
            app.binding.ViewExtensionsKt.setClickListener(this.searchHint, mCallback3, null);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            TextViewBindingAdapter.setText(this.searchInput, viewModelInputTextGet);
        }
        // Mask 0x48: the editor action and the child's type model follow only a new viewModel or a
        // full invalidate.
        if ((dirtyFlags & 0x48L) != 0) {

            app.binding.TextViewUtilsKt.setEditorAction(this.searchInput, viewModel);
            this.toolboxLayout.setTypeModel(viewModel);
        }
        // footerState (0x20) and uiState (0x10) are handed to the child binding as its currency
        // and amount models.
        if ((dirtyFlags & 0x60L) != 0) {

            this.toolboxLayout.setCurrencyModel(footerState);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.toolboxLayout.setAmountModel(uiState);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            app.binding.ViewExtensionsKt.setVisibleOrGone(this.footerLayout, footerStateIsEditModeViewFooterLayoutViewModelIsFocusedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            TextViewBindingAdapter.setText(this.searchHint, viewModelLanguageNameGet);
        }
        // Runs the included binding's pending work in this same pass, after its variables were set
        // above.
        executeBindingsOn(toolboxLayout);
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
        // Icon click, source 1, clears the input through the view model; nothing happens while the
        // model is null. Source ids without a case are ignored.
        case 1: {
            // viewModel
            app.toolbox.ToolTranslationUiModel viewModel = mSuggestionState;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.clearInput();
            }
            break;
        }
        // Hint click, source 3, asks the toolbox listener to show the translation dialog; a null
        // model or listener skips it.
        case 3: {
            // viewModel
            app.toolbox.ToolTranslationUiModel viewModel = mSuggestionState;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.toolboxListener
            com.telretec.triple.view.ToolboxActivity.TranslationHandler viewModelToolboxListener = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelToolboxListener = viewModel.getToolboxListener();

                if (viewModelToolboxListener != null) {
                    // void method
                    viewModelToolboxListener.showTranslationDialog(viewModel);
                }
            }
            break;
        }
        // Count click, source 4, applies the translation through the same model and listener
        // chain.
        case 4: {
            // viewModel
            app.toolbox.ToolTranslationUiModel viewModel = mSuggestionState;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.toolboxListener
            com.telretec.triple.view.ToolboxActivity.TranslationHandler viewModelToolboxListener = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelToolboxListener = viewModel.getToolboxListener();

                if (viewModelToolboxListener != null) {
                    // void method
                    viewModelToolboxListener.applyTranslation(viewModel);
                }
            }
            break;
        }
        }
    }
    /**
     * Source 2, the input's focus listener; the new focus state goes to onFocusChanged when the
     * model is set.
     */
    @Override
    public final void onItemFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        app.toolbox.ToolTranslationUiModel viewModel = mSuggestionState;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // void method
            viewModel.onFocusChanged(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work also counts, since executeBindings runs it.
        if (toolboxLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
        }
        // The child is invalidated too, so a full rebind reaches both bindings.
        toolboxLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 49, 31 and 54 map to viewModel, uiState and footerState; any other id returns false.
        if (49 == variableId) {
            setViewModel((app.toolbox.ToolTranslationUiModel) variable);
        }
        else if (31 == variableId) {
            setUiState((app.toolbox.ToolActionListener) variable);
        }
        else if (54 == variableId) {
            setFooterState((app.toolbox.EditModeState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.toolbox.ToolTranslationUiModel ViewModel) {
        this.mSuggestionState = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every model-reading mask, so a new view model rereads all three
            // observables and the focus state.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setUiState(@Nullable app.toolbox.ToolActionListener UiState) {
        this.mSearchState = UiState;
        synchronized(this) {
            // Bit 0x10 affects only the child's amount model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setFooterState(@Nullable app.toolbox.EditModeState FooterState) {
        this.mFilterState = FooterState;
        synchronized(this) {
            // Bit 0x20 reruns the footer visibility check and the child's currency model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed on to the included binding as well.
        toolboxLayout.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onTextChanged(androidx.databinding.ObservableField<java.lang.String> viewModelInputText, int fieldId) {
        // fieldId 0 is reported when the whole value is set; it marks bit 0x2 so the input text is
        // rebound.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintChanged(androidx.databinding.ObservableField<java.lang.String> viewModelLanguageName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagChanged(androidx.databinding.ObservableBoolean viewModelShowClear, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the updateRegistration slots in executeBindings: 0 showClear, 1
        // inputText, 2 languageName.
        switch (localFieldId) {
            case 0 :
                return onFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onHintChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
/* flag bit map
0 : viewModel.showClear
1 : viewModel.inputText
2 : viewModel.languageName
 */
/* flag bit map
3 : viewModel
4 : uiState
5 : footerState
6 : invalidateAll
7 : viewModel.isFocused() false
8 : viewModel.isFocused() true
 */
}
