/*
 * Binds a reply-input layout to a ReplyEditTextModel through Android data binding. Setting the
 * model, or a change in one of its ten observed fields, sets a bit in dirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock, re-reads only the
 * fields whose bits are set, re-registers each observer in its slot, and pushes the values into
 * the views inherited from SearchBinding3. Clicks on three views and one editor callback come back
 * through onItemClick and invokeIndexed by numeric id. Text typed into searchInput is written back
 * to the model's replyText LiveData.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.attachment.AttachmentAdapter;
import app.binding.TextViewUtilsKt;
import app.binding.EditTextBindingAdapterKt;
import app.click.ClickListener;
import app.click.IndexedFunction0;
import com.telretec.triple.view.widget.LoadingIconView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.reply2.ReplyEditTextModel;
import app.reply2.ReplyEditTextSpec;
import app.reply2.ReplyEditTextStatus;
import resources.DimenResources;
import app.di2.DrawableResources;
import resources.ResourceIds;
import resources.StringResources;

public class PlaceInfoBinding extends SearchBinding3 implements ClickListener.ClickCallback, IndexedFunction0.IndexedAction {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No layouts are included here, so mapBindings gets null for them; the four views found only
     * by id fill binding slots 15 to 18, which the private constructor passes on to the
     * superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.reply_input_line, 15);
        sViewsWithIds.put(ResourceIds.reply_input_label, 16);
        sViewsWithIds.put(ResourceIds.reply_input_top_line, 17);
        sViewsWithIds.put(ResourceIds.reply_input_frame, 18);
    }

    // views
    @NonNull
    private final LinearLayout layoutContainer;
    @NonNull
    private final ConstraintLayout infoContainer;
    @NonNull
    private final ConstraintLayout actionContainer;
    // listeners
    private final View.OnClickListener firstClickListener;
    private final Function0 retryCallback;
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener sendClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener searchInputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into the view model
            String queryTextGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(PlaceInfoBinding.this.searchInput);
            // Runs on each text change once the 0x800 block installs it on searchInput. With no
            // model, or no replyText LiveData, the edit is dropped. Writing replyText fires slot
            // 1, which sets bit 0x2 and pushes the text back into searchInput;
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so this
            // does not loop.
            ReplyEditTextModel viewModel = PlaceInfoBinding.this.model;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> queryText = viewModel.getReplyText();
                if (queryText != null) {
                    // setValue must run on the main thread, which holds here because text change
                    // callbacks are delivered on the UI thread.
                    queryText.setValue(queryTextGet);
                }
            }
        }
    };
    // one bit per observed field; 0x400 is the view model, 0x800 a full rebind
    private long dirtyFlags = -1;

    /**
     * mapBindings walks root once and fills a 19-slot array with the tagged views and the views
     * listed in sViewsWithIds; the private constructor casts each slot to its view type.
     */
    public PlaceInfoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private PlaceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots, matching cases 0 to 9 of onFieldChange and the
        // registration calls in executeBindings.
        super(bindingComponent, root, 10
                , (ImageView) bindings[11]
                , (View) bindings[17]
                , (Group) bindings[7]
                , (View) bindings[15]
                , (LoadingIconView) bindings[14]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (EditText) bindings[12]
                , (TextView) bindings[13]
                , (FrameLayout) bindings[18]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[16]
                , (TextView) bindings[3]
                , (Group) bindings[6]
                , (ImageView) bindings[2]
        );
        // Clears the binding tags that mapBindings read to locate each view.
        this.icon.setTag(null);
        this.divider.setTag(null);
        this.loadingView.setTag(null);
        this.layoutContainer = (LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.infoContainer = (ConstraintLayout) bindings[10];
        this.infoContainer.setTag(null);
        this.actionContainer = (ConstraintLayout) bindings[8];
        this.actionContainer.setTag(null);
        this.resultList.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.searchInput.setTag(null);
        this.clearText.setTag(null);
        this.container.setTag(null);
        this.emptyText.setTag(null);
        this.bottomGroup.setTag(null);
        this.closeIcon.setTag(null);
        // Associates this binding with root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListener(this, 2);
        retryCallback = new IndexedFunction0(this, 3);
        submitClickListener = new ClickListener(this, 4);
        sendClickListener = new ClickListener(this, 1);
        // Replaces the initial -1 with 0x800, so the first executeBindings runs every block,
        // including the one that attaches the listeners.
        this.invalidateAll();
    }

    /**
     * retryCallback is built with this object and id 3. The id is not checked here: whatever id
     * arrives, a present model gets submitReply, and null is returned as the Unit result.
     */
    @Override
    public final Unit invokeIndexed(int callbackId) {
        ReplyEditTextModel viewModel = this.model;
        if (viewModel != null) {
            viewModel.submitReply();
        }
        return null;
    }

    /**
     * Dispatches on the id given to each ClickListener: 1 from closeIcon cancels editing, 2 from
     * icon requests an attachment through the spec's listener, and 4 from clearText submits. Any
     * other id, or a null model, does nothing.
     */
    @Override
    public final void onItemClick(int callbackId, View sourceView) {
        if (callbackId == 1) {
            ReplyEditTextModel viewModel = this.model;
            if (viewModel != null) {
                viewModel.cancelEditing();
            }
        } else if (callbackId == 2) {
            ReplyEditTextModel viewModel = this.model;
            if (viewModel != null) {
                viewModel.getReplyEditTextModelSpec().getAttachmentEventListener().onAddAttachmentRequested();
            }
        } else if (callbackId == 4) {
            ReplyEditTextModel viewModel = this.model;
            if (viewModel != null) {
                viewModel.submitReply();
            }
        }
    }

    /**
     * True while any bit is set, including the -1 the field starts with and any bits set by field
     * changes since the last executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Overwrites the flags rather than ORing into them: 0x800 alone is enough because every mask
     * tested in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }


    /**
     * Called by the data binding runtime when an observable registered in slot localFieldId
     * changes; the slot selects both the cast and the handler. A slot outside 0 to 9 returns
     * false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTitleLive((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIndex((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelCount((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelSelected((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelHint((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelStatus((ObservableField<ReplyEditTextStatus>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 is registered to viewModel.getEditing(). fieldId 0 means the whole observable
     * changed, and other property ids are ignored. Each handler sets bit 1 << slot, here 0x1, and
     * returning true asks for a rebind.
     */
    private boolean onChangeViewModelVisible(ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is registered to viewModel.getReplyText(). Bit 0x2.
     */
    private boolean onChangeViewModelTitleLive(androidx.lifecycle.MutableLiveData<String> ViewModelTitleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is registered to viewModel.getSending(). Bit 0x4.
     */
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is registered to viewModel.getTextLength(). Bit 0x8.
     */
    private boolean onChangeViewModelIndex(ObservableField<Integer> ViewModelIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is registered to viewModel.getHasAttachments(). Bit 0x10; as in the other handlers,
     * only fieldId 0 marks it dirty.
     */
    private boolean onChangeViewModelCount(ObservableBoolean ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is registered to viewModel.getReplyToName(). Bit 0x20.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is registered as LiveData to viewModel.getCanSubmit(). Bit 0x40.
     */
    private boolean onChangeViewModelSelected(androidx.lifecycle.MediatorLiveData<Boolean> ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 is registered to viewModel.getChildReply(). Bit 0x80.
     */
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 is registered to viewModel.getReplyToName(). Bit 0x100.
     */
    private boolean onChangeViewModelHint(ObservableField<String> ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 is registered to viewModel.getStatus(). Bit 0x200.
     */
    private boolean onChangeViewModelStatus(ObservableField<ReplyEditTextStatus> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 58 is accepted. A value that is not a ReplyEditTextModel throws
     * ClassCastException, and any other id returns false so the caller knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (58 == variableId) {
            setModel((ReplyEditTextModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model may be null; executeBindings then unregisters every slot and falls back to
     * defaults. Bit 0x400 is set before requestRebind, so the scheduled pass re-reads every
     * model-dependent block, but it does not re-attach the listeners, which only 0x800 does.
     */
    @Override
    public void setModel(ReplyEditTextModel ViewModel) {
        this.model = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during binding sets its bit again and asks for another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReplyEditTextModel viewModel = this.model;
        boolean hasAttachments;
        int maxLength;
        boolean attachable;
        boolean replyMode;
        String prefillText;
        String inputText;
        String submitString;
        String targetName;
        int imeOptions;
        String titleString;
        boolean submitting;
        Drawable inputBackground;
        boolean notEditMode;
        AttachmentAdapter attachmentAdapter;
        String hintString;
        float inputMargin;
        boolean editMode;
        Integer cursorPosition;
        boolean canSubmit;
        boolean notSubmitting;
        boolean notWritingReply;

        // 0xfff spans bits 0x1 to 0x800. When none is set, the else branch only gives each local a
        // default, and the apply section below tests the same flags, so nothing is written.
        if ((dirtyFlags & 0xfffL) != 0) {
            // 0xc01 is 0x800 | 0x400 | 0x1: this block runs on a full rebind, on a new model, or
            // on a change in slot 0.
            long editModeDirty = dirtyFlags & 0xc01L;
            if (editModeDirty != 0) {
                // read viewModel.editMode
                ObservableBoolean viewModelEditMode;
                if (viewModel != null) {
                    viewModelEditMode = viewModel.getEditing();
                } else {
                    viewModelEditMode = null;
                }
                // Registering before reading keeps slot 0 pointed at the current model's
                // observable; passing null when there is no model removes the old listener.
                updateRegistration(0, viewModelEditMode);
                if (viewModelEditMode != null) {
                    editMode = viewModelEditMode.get();
                } else {
                    editMode = false;
                }
                if (editModeDirty != 0) {
                    dirtyFlags |= editMode ? 8192L : 4096L;
                }
                // Edit mode labels clearText with the edit submit string and otherwise with the
                // normal submit string; both are read from clearText's resources.
                if (editMode) {
                    submitString = this.clearText.getResources().getString(StringResources.reply_input_edit_submit);
                } else {
                    submitString = this.clearText.getResources().getString(StringResources.reply_input_submit);
                }
                // notEditMode drives bottomGroup below, so divider and bottomGroup are shown in
                // opposite cases.
                notEditMode = !editMode;
            } else {
                submitString = null;
                notEditMode = false;
                editMode = false;
            }
            // 0xc02: a full rebind, a new model, or a change in slot 1.
            if ((dirtyFlags & 0xc02L) != 0) {
                // read viewModel.inputText
                LiveData<String> viewModelInputText;
                if (viewModel != null) {
                    viewModelInputText = viewModel.getReplyText();
                } else {
                    viewModelInputText = null;
                }
                // LiveData is observed through the binding's lifecycle owner rather than an
                // Observable callback, and the value read here may be null before the LiveData is
                // first set.
                updateLiveDataRegistration(1, viewModelInputText);
                if (viewModelInputText != null) {
                    inputText = viewModelInputText.getValue();
                } else {
                    inputText = null;
                }
            } else {
                inputText = null;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                // read viewModel.submitting
                ObservableBoolean viewModelSubmitting;
                if (viewModel != null) {
                    viewModelSubmitting = viewModel.getSending();
                } else {
                    viewModelSubmitting = null;
                }
                updateRegistration(2, viewModelSubmitting);
                if (viewModelSubmitting != null) {
                    submitting = viewModelSubmitting.get();
                } else {
                    submitting = false;
                }
                // loadingView and clearText are shown in opposite cases: one while sending, the
                // other otherwise. A null model counts as not sending.
                notSubmitting = !submitting;
            } else {
                submitting = false;
                notSubmitting = false;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                // read viewModel.cursorPosition
                ObservableField<Integer> viewModelCursorPosition;
                if (viewModel != null) {
                    viewModelCursorPosition = viewModel.getTextLength();
                } else {
                    viewModelCursorPosition = null;
                }
                // The Integer may be null, and it is passed to setCursorPosition unchanged.
                updateRegistration(3, viewModelCursorPosition);
                if (viewModelCursorPosition != null) {
                    cursorPosition = viewModelCursorPosition.get();
                } else {
                    cursorPosition = null;
                }
            } else {
                cursorPosition = null;
            }
            long hasAttachmentsDirty = dirtyFlags & 0xc10L;
            if (hasAttachmentsDirty != 0) {
                // read viewModel.hasAttachments
                ObservableBoolean viewModelHasAttachments;
                if (viewModel != null) {
                    viewModelHasAttachments = viewModel.getHasAttachments();
                } else {
                    viewModelHasAttachments = null;
                }
                updateRegistration(4, viewModelHasAttachments);
                if (viewModelHasAttachments != null) {
                    hasAttachments = viewModelHasAttachments.get();
                } else {
                    hasAttachments = false;
                }
                if (hasAttachmentsDirty != 0) {
                    dirtyFlags |= hasAttachments ? 524288L : 262144L;
                }
                // The drawable is loaded again each time this block runs, using infoContainer's
                // context: the attached variant when hasAttachments is true, the plain one
                // otherwise.
                inputBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.infoContainer.getContext(), hasAttachments ? DrawableResources.bg_reply_input_attached : DrawableResources.bg_reply_input);
            } else {
                inputBackground = null;
                hasAttachments = false;
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                // read viewModel.targetName
                ObservableField<String> viewModelTargetName;
                if (viewModel != null) {
                    viewModelTargetName = viewModel.getReplyToName();
                } else {
                    viewModelTargetName = null;
                }
                updateRegistration(5, viewModelTargetName);
                if (viewModelTargetName != null) {
                    targetName = viewModelTargetName.get();
                } else {
                    targetName = null;
                }
            } else {
                targetName = null;
            }
            // 0xc00 means only a new model or a full rebind. The spec values and the adapter are
            // not observed, so changing them inside the model shows only after setModel or
            // invalidateAll.
            long viewModelDirty = dirtyFlags & 0xc00L;
            if (viewModelDirty != 0) {
                // read viewModel.attachmentAdapter and viewModel.inputSpec
                ReplyEditTextSpec viewModelInputSpec;
                if (viewModel != null) {
                    attachmentAdapter = viewModel.getMediaModel();
                    viewModelInputSpec = viewModel.getReplyEditTextModelSpec();
                } else {
                    attachmentAdapter = null;
                    viewModelInputSpec = null;
                }
                if (viewModelInputSpec != null) {
                    maxLength = viewModelInputSpec.getReplyMaxLength();
                    // imeOptions takes the value of getReplyMaxLines() and is later passed as
                    // configureEditText's third argument.
                    imeOptions = viewModelInputSpec.getReplyMaxLines();
                    attachable = viewModelInputSpec.getEnableAttachment();
                } else {
                    // Without a spec, maxLength 0 and imeOptions 0 are applied, and the attachment
                    // icon is hidden.
                    attachable = false;
                    maxLength = 0;
                    imeOptions = 0;
                }
                if (viewModelDirty != 0) {
                    dirtyFlags |= attachable ? 131072L : 65536L;
                }
                // Example: attachable true picks reply_input_attachment_margin for searchInput's
                // left margin, and false picks reply_input_margin; getDimension returns the size
                // in pixels.
                inputMargin = attachable ? this.searchInput.getResources().getDimension(DimenResources.reply_input_attachment_margin) : this.searchInput.getResources().getDimension(DimenResources.reply_input_margin);
            } else {
                attachmentAdapter = null;
                inputMargin = 0.0F;
                attachable = false;
                maxLength = 0;
                imeOptions = 0;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                // read viewModel.canSubmit
                LiveData<Boolean> viewModelCanSubmit;
                if (viewModel != null) {
                    viewModelCanSubmit = viewModel.getCanSubmit();
                } else {
                    viewModelCanSubmit = null;
                }
                updateLiveDataRegistration(6, viewModelCanSubmit);
                // safeUnbox turns a null value into false, so clearText stays disabled until
                // canSubmit holds a value.
                canSubmit = ViewDataBinding.safeUnbox(viewModelCanSubmit != null ? viewModelCanSubmit.getValue() : null);
            } else {
                canSubmit = false;
            }
            long replyModeDirty = dirtyFlags & 0xc80L;
            if (replyModeDirty != 0) {
                // read viewModel.replyMode
                ObservableBoolean viewModelReplyMode;
                if (viewModel != null) {
                    viewModelReplyMode = viewModel.getChildReply();
                } else {
                    viewModelReplyMode = null;
                }
                updateRegistration(7, viewModelReplyMode);
                if (viewModelReplyMode != null) {
                    replyMode = viewModelReplyMode.get();
                } else {
                    replyMode = false;
                }
                dirtyFlags = replyModeDirty != 0 ? dirtyFlags | (replyMode ? 2129920L : 1064960L) : dirtyFlags;
                // A single replyMode read picks both the title and the hint string; subtitleText
                // below is shown only in reply mode.
                if (replyMode) {
                    titleString = this.titleText.getResources().getString(StringResources.reply_input_reply_title);
                } else {
                    titleString = this.titleText.getResources().getString(StringResources.reply_input_title);
                }
                if (replyMode) {
                    hintString = this.searchInput.getResources().getString(StringResources.reply_input_reply_hint);
                } else {
                    hintString = this.searchInput.getResources().getString(StringResources.reply_input_hint);
                }
            } else {
                titleString = null;
                hintString = null;
                replyMode = false;
            }
            // 0xd00 is 0x800 | 0x400 | 0x100, the bits for full rebind, new model and slot 8.
            if ((dirtyFlags & 0xd00L) != 0) {
                // read viewModel.prefillText
                ObservableField<String> viewModelPrefillText;
                if (viewModel != null) {
                    viewModelPrefillText = viewModel.getReplyToName();
                } else {
                    viewModelPrefillText = null;
                }
                updateRegistration(8, viewModelPrefillText);
                if (viewModelPrefillText != null) {
                    prefillText = viewModelPrefillText.get();
                } else {
                    prefillText = null;
                }
            } else {
                prefillText = null;
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                // read viewModel.status
                ObservableField<ReplyEditTextStatus> viewModelStatus;
                if (viewModel != null) {
                    viewModelStatus = viewModel.getStatus();
                } else {
                    viewModelStatus = null;
                }
                updateRegistration(9, viewModelStatus);
                // Example: status WRITING_REPLY gives false and hides container; any other status,
                // a null status, or no model gives true and shows it.
                notWritingReply = (viewModelStatus != null ? viewModelStatus.get() : null) != ReplyEditTextStatus.WRITING_REPLY;
            } else {
                notWritingReply = false;
            }
        } else {
            titleString = null;
            inputMargin = 0.0F;
            inputText = null;
            hintString = null;
            prefillText = null;
            attachmentAdapter = null;
            imeOptions = 0;
            cursorPosition = null;
            submitString = null;
            inputBackground = null;
            notSubmitting = false;
            canSubmit = false;
            notWritingReply = false;
            hasAttachments = false;
            targetName = null;
            editMode = false;
            notEditMode = false;
            attachable = false;
            maxLength = 0;
            submitting = false;
            replyMode = false;
        }
        // Each apply block repeats the mask of the read block that computed its values, so a view
        // is written only when one of its inputs may have changed.
        if ((dirtyFlags & 0xc00L) != 0) {
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.icon, attachable);
            this.resultList.setAdapter(attachmentAdapter);
            // maxLength and imeOptions are 0 here when the model has no spec.
            EditTextBindingAdapterKt.limitTextLength(this.searchInput, maxLength);
            app.binding.ViewExtensionsKt.setLeftMargin(this.searchInput, inputMargin);
            // 1 is passed as a fixed argument, and retryCallback is the IndexedFunction0 built
            // with id 3.
            EditTextBindingAdapterKt.configureEditText(this.searchInput, 1, imeOptions, retryCallback);
        }
        // The listeners and the text watcher are final and do not depend on the model, so they are
        // attached only on a full rebind, such as the first pass after the constructor.
        if ((dirtyFlags & 0x800L) != 0) {
            app.binding.ViewExtensionsKt.setClickListener(this.icon, firstClickListener, null);
            // Installs searchInputCallback as the text-changed callback that drives two-way
            // binding of the input text.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchInputCallback);
            app.binding.ViewExtensionsKt.setClickListener(this.clearText, submitClickListener, null);
            app.binding.ViewExtensionsKt.setClickListener(this.closeIcon, sendClickListener, null);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.divider, editMode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clearText, submitString);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.bottomGroup, notEditMode);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.loadingView, submitting);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.clearText, notSubmitting);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.infoContainer, inputBackground);
            // actionContainer is shown only when there are attachments, together with the attached
            // background set just above.
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.actionContainer, hasAttachments);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleString);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.subtitleText, replyMode);
            this.searchInput.setHint(hintString);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // Both views show targetName through setMaxLengthWithEllipsis with a limit of 12.
            TextViewUtilsKt.setMaxLengthWithEllipsis(this.subtitleText, 12, targetName);
            TextViewUtilsKt.setMaxLengthWithEllipsis(this.emptyText, 12, targetName);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            EditTextBindingAdapterKt.setCursorPosition(this.searchInput, cursorPosition);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // prefillText, read from getReplyToName() in slot 8, is passed to cancelAnimations on
            // searchInput.
            app.binding.ViewExtensionsKt.cancelAnimations(this.searchInput, prefillText);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, inputText);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // clearText's enabled state follows canSubmit, independently of its visibility, which
            // follows notSubmitting.
            this.clearText.setEnabled(canSubmit);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.container, notWritingReply);
        }
    }
}
