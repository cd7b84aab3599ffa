/*
 * Binds one reply row to its views. Five setters store the reply item, a subtitle observable, an
 * editable flag and two listeners; each setter marks a bit in a shared 64-bit dirty mask and
 * requests a rebind. Observable fields read from the reply are registered under local ids 0 to 14,
 * so their later changes set matching low bits through onFieldChange. executeBindings takes and
 * clears the mask, reads only the values whose bits are set, adds higher branch bits as
 * conditional values resolve, and then writes results to the views. Six click listeners made in
 * the constructor send taps through onItemClick to the reply listener or the event handler.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.AppResources;
import app.feature.date.ReplyTripSnapshotListener;
import app.feed3.ReplyImageModularViewKt;
import app.helper.RelativeDateFormatter;
import app.reply2.ReplyItem;
import app.reply2.ReplyItem2;
import app.reply2.ReplyItemListener;
import app.reply2.ReplyViewKt;
import app.reply2.ReplyWriterInfo;
import app.ui.reply.ReplyBindingsKt;
import resources.ThemeResources;

import com.telretec.triple.api.model.response.image.Media;
import com.telretec.triple.feature.community.presentation.widget.ReplyImageModularView;
import com.telretec.triple.view.widget.UserProfileImageView;

import java.util.Date;
import java.util.List;

/**
 * Dirty-mask layout: bits 0 to 14 follow the registered observables (0 createdAt, 1 canReact, 2
 * subtitle, 3 writer name, 4 and 5 reply deleted, 6 canDelete, 7 badge url, 8 likeCount, 9
 * canReply, 10 writerUnfriended, 11 canReport, 12 haveMine, 13 profile image, 14 canEdit). Bit 15
 * is the item, 16 editable, 17 view model, 18 event handler and 19 full invalidation. Bits 20 to
 * 39 form pairs set during a pass to record which side of a condition was taken.
 */
public class ReplyItemBinding extends CommentItemBinding implements ClickListener.ClickCallback  {

    /**
     * There are no included layouts and no views reached only by id, so mapBindings fills the view
     * array from the layout's tagged views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * This is the inner container. executeBindings swaps its background between the editing and
     * default drawables whenever the editable bit or the full-invalidation bit is set.
     */
    @NonNull
    private final ConstraintLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each listener wraps this binding with a fixed id from 1 to 6. A tap calls onItemClick with
     * that id, and the id chooses which listener method runs.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Collects the 16 views under root into an array indexed 0 to 15, then passes it to the
     * private constructor, which casts each slot to its view type.
     */
    public ReplyItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ReplyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observable local ids, 0 to 14, that onFieldChange can dispatch. The
        // array indices passed here decide which view each superclass field receives.
        super(bindingComponent, root, 15
            , (TextView) bindings[9]
            , (ImageView) bindings[3]
            , (ReplyImageModularView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[4]
            , (TextView) bindings[14]
            , (ImageView) bindings[13]
            , (ImageView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            , (UserProfileImageView) bindings[2]
            , (TextView) bindings[5]
            );
        // Resets the tags that mapBindings used to find these views.
        this.nameText.setTag(null);
        this.profileImage.setTag(null);
        this.replyImages.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.timeText.setTag(null);
        this.editedText.setTag(null);
        this.menuIcon.setTag(null);
        this.likeText.setTag(null);
        this.likeIcon.setTag(null);
        this.replyIcon.setTag(null);
        this.replyText.setTag(null);
        this.countText.setTag(null);
        this.moreText.setTag(null);
        this.userProfileImage.setTag(null);
        this.deletedText.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 6);
        mCallback4 = new ClickListener(this, 4);
        mCallback5 = new ClickListener(this, 5);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        // Sets bit 19 so the first pass writes every value. The click listeners are attached only
        // under that bit.
        invalidateAll();
    }

    /**
     * Replaces the mask with bit 19 alone rather than OR-ing it in. Every view-update mask in
     * executeBindings includes bit 19, so this single bit forces all views to refresh on the next
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    /**
     * Checks the mask under the same lock used by the setters and the change callbacks, so bits
     * set from another thread are seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a variable id to its setter: 49 item, 66 subtitle, 34 editable, 31 view model, 65
     * event handler. Any other id leaves state untouched and returns false, telling the caller
     * this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setItem((app.reply2.ReplyItem.ParentReplyItem) variable);
        }
        else if (66 == variableId) {
            setSubtitle((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (34 == variableId) {
            // The value is unboxed into setEditable's boolean parameter, so it must be a non-null
            // Boolean.
            setEditable((java.lang.Boolean) variable);
        }
        else if (31 == variableId) {
            setViewModel((app.reply2.ReplyItemListener) variable);
        }
        else if (65 == variableId) {
            setEventHandler((app.feature.date.ReplyTripSnapshotListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the parent reply item and sets bit 15. That bit appears in every reply-derived mask,
     * so a new item refreshes every view except the background and the click wiring. The
     * observables inside the item are registered later, during executeBindings.
     */
    public void setItem(@Nullable app.reply2.ReplyItem.ParentReplyItem Item) {
        this.parentReply = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Registers the field under local id 2 before storing it, so a later set on the field reaches
     * onChangeStringField2 and raises the same 0x4 bit this setter raises. Registering at id 2
     * drops any field previously registered there.
     */
    public void setSubtitle(@Nullable androidx.databinding.ObservableField<java.lang.String> Subtitle) {
        updateRegistration(2, Subtitle);
        this.textValue = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * Sets bit 16, which only the background mask 0x90000 checks. Toggling editing therefore swaps
     * the container background without rereading the reply.
     */
    public void setEditable(boolean Editable) {
        this.expanded = Editable;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Bit 17 appears only in the media mask 0xa8000, so a new listener rebinds just the image list
     * with it. The click cases read this field at tap time and need no rebind.
     */
    public void setViewModel(@Nullable app.reply2.ReplyItemListener ViewModel) {
        this.profileModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 18 appears in no binding mask. The handler is read only in onItemClick case 4, when
     * moreText is tapped.
     */
    public void setEventHandler(@Nullable app.feature.date.ReplyTripSnapshotListener EventHandler) {
        this.replyModel = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    /**
     * Dispatches a change from a registered observable by the local id it was registered under, in
     * executeBindings or setSubtitle. Returning true asks the framework to rebind; ids outside 0
     * to 14 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDateField0((androidx.databinding.ObservableField<java.util.Date>) object, fieldId);
            case 1 :
                return onChangeBooleanField1((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStringField2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStringField3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBooleanField4((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeBooleanField5((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeBooleanField6((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeStringField7((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeIntegerField8((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeBooleanField9((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeBooleanField10((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeBooleanField11((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeBooleanField12((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeStringField13((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeBooleanField14((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the whole-value change that ObservableField and ObservableBoolean report when
     * set. Any other id is ignored and leaves the mask unchanged. Each handler below follows this
     * pattern and sets 1 shifted left by its local id; for example, id 8 sets 0x100.
     */
    private boolean onChangeDateField0(androidx.databinding.ObservableField<java.util.Date> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanField1(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeStringField2(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringField3(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4 is the reply's deleted flag. Its bit 0x10 drives the avatar url and the visibility of
     * profileImage and timeText.
     */
    private boolean onChangeBooleanField4(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5 is a second registration of the same deleted flag. Its bit 0x20 drives the name text,
     * the name color and the visibility of the image list.
     */
    private boolean onChangeBooleanField5(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }
    /**
     * Id 6, canDelete, is registered only when canReport is false. Its bit 0x40 reruns the
     * menu-visibility mask 0x8c840.
     */
    private boolean onChangeBooleanField6(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeStringField7(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntegerField8(androidx.databinding.ObservableField<java.lang.Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanField9(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanField10(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanField11(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
            return true;
        }
        return false;
    }
    /**
     * Id 12, haveMine, drives the selected state of replyIcon and replyText.
     */
    private boolean onChangeBooleanField12(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeStringField13(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14, canEdit, is registered only when neither canReport nor canDelete is true.
     */
    private boolean onChangeBooleanField14(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the mask and clears it under the lock. A change that arrives during the
     * pass then sets fresh bits and triggers another pass instead of being lost. All values are
     * computed first, and a view is written only where its mask overlaps the snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.reply2.ReplyItem.ParentReplyItem item = this.parentReply;
        androidx.databinding.ObservableField<java.lang.String> subtitle = this.textValue;
        boolean editable = this.expanded;
        app.reply2.ReplyItemListener viewModel = this.profileModel;
        app.reply2.ReplyItem2 reply;
        java.util.Date createdAt;
        boolean replyDeleted;
        boolean ownerDeleted;
        java.lang.Integer likeCount;
        boolean hasLikes;
        boolean canReply;
        boolean notUnfriended;
        boolean canReport;
        boolean writerUnfriended;
        boolean haveMine;
        java.util.List<Media> media;
        java.lang.String badgeUrl;
        android.graphics.drawable.Drawable mineDrawable;
        boolean notDeleted;
        app.reply2.ReplyWriterInfo writer;
        androidx.databinding.ObservableBoolean ownerDeletedObservableBoolean;
        boolean canReact;

        // Skips every reply read when the only relevant set bit is subtitle bit 2, or when no
        // relevant bit is set. For example, a mask of just 0x4 fails the second test (0x4 &
        // 0xafffb is 0), so a subtitle change rebinds only editedText. A mask of just 0x10000
        // fails the first test.
        if ((dirtyFlags & 0xaffffL) != 0 && (dirtyFlags & 0xafffbL) != 0) {
            // A null item or a null reply leaves every derived value below at its null or false
            // default.
            if (item != null) {
                // read item.reply
                reply = item.getReply();
            } else {
                reply = null;
            }
            if ((dirtyFlags & 0x88001L) != 0) {
                androidx.databinding.ObservableField<java.util.Date> createdAtObservableField;
                if (reply != null) {
                    // read item.reply.createdAt
                    createdAtObservableField = reply.getCreatedAt();
                } else {
                    createdAtObservableField = null;
                }
                // Registering under id 0 ties later createdAt changes to bit 0x1. Passing null
                // drops any earlier registration at that id.
                updateRegistration(0, createdAtObservableField);
                if (createdAtObservableField != null) {
                    createdAt = createdAtObservableField.get();
                } else {
                    createdAt = null;
                }
            } else {
                createdAt = null;
            }
            if ((dirtyFlags & 0x88002L) != 0) {
                androidx.databinding.ObservableBoolean canReactObservableBoolean;
                if (reply != null) {
                    // read item.reply.canReact
                    canReactObservableBoolean = reply.getCanReact();
                } else {
                    canReactObservableBoolean = null;
                }
                updateRegistration(1, canReactObservableBoolean);
                if (canReactObservableBoolean != null) {
                    canReact = canReactObservableBoolean.get();
                } else {
                    canReact = false;
                }
            } else {
                canReact = false;
            }
            // Media is read without registration. It refreshes only when the item, view model or
            // full-invalidation bit is set.
            if ((dirtyFlags & 0xa8000L) != 0 && reply != null) {
                // read item.reply.media
                media = reply.getAttachments();
            } else {
                media = null;
            }
            // The writer is fetched only under mask 0x88080, which includes bit 7 for the badge
            // url. Otherwise writer stays null and is fetched again further down where it is
            // needed.
            if ((dirtyFlags & 0x88080L) != 0) {
                if (reply != null) {
                    // read item.reply.writer
                    writer = reply.getWriter();
                } else {
                    writer = null;
                }
                androidx.databinding.ObservableField<java.lang.String> badgeUrlObservableField;
                if (writer != null) {
                    badgeUrlObservableField = writer.getProfileImageBadgeUrl();
                } else {
                    badgeUrlObservableField = null;
                }
                updateRegistration(7, badgeUrlObservableField);
                if (badgeUrlObservableField != null) {
                    badgeUrl = badgeUrlObservableField.get();
                } else {
                    badgeUrl = null;
                }
            } else {
                badgeUrl = null;
                writer = null;
            }
            long deletedFlags = dirtyFlags & 0x8a010L;
            if (deletedFlags != 0) {
                androidx.databinding.ObservableBoolean replyDeletedObservableBoolean;
                if (reply != null) {
                    // read item.reply.deleted
                    replyDeletedObservableBoolean = reply.getDeleted();
                } else {
                    replyDeletedObservableBoolean = null;
                }
                updateRegistration(4, replyDeletedObservableBoolean);
                if (replyDeletedObservableBoolean != null) {
                    replyDeleted = replyDeletedObservableBoolean.get();
                } else {
                    replyDeleted = false;
                }
                // Records the outcome as a branch bit. 0x400000 means not deleted and allows the
                // writer's profile image to be read below; 0x800000 means deleted.
                if (deletedFlags != 0) {
                    if (replyDeleted) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x88010L) != 0) {
                    // read !item.reply.deleted.get()
                    notDeleted = !replyDeleted;
                } else {
                    notDeleted = false;
                }
            } else {
                notDeleted = false;
                replyDeleted = false;
            }
            // Reads the same deleted observable again under id 5 so that the name, name color and
            // image visibility have their own change bit. The outcome is recorded twice: in bits
            // 26/27 for the name text and in bits 38/39 for the blinded check.
            long ownerDeletedFlags = dirtyFlags & 0x88028L;
            if (ownerDeletedFlags != 0) {
                if (reply != null) {
                    // read item.reply.deleted
                    ownerDeletedObservableBoolean = reply.getDeleted();
                } else {
                    ownerDeletedObservableBoolean = null;
                }
                updateRegistration(5, ownerDeletedObservableBoolean);
                if (ownerDeletedObservableBoolean != null) {
                    ownerDeleted = ownerDeletedObservableBoolean.get();
                } else {
                    ownerDeleted = false;
                }
                if (ownerDeletedFlags != 0) {
                    if (ownerDeleted) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x88020L) != 0) {
                    if (ownerDeleted) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
            } else {
                ownerDeletedObservableBoolean = null;
                ownerDeleted = false;
            }
            // isMine is a plain boolean, not an observable. The drawable therefore changes only
            // with the item or full-invalidation bit.
            long itemFlags = dirtyFlags & 0x88000L;
            if (itemFlags != 0) {
                boolean isMine;
                if (reply != null) {
                    // read item.reply.isMine
                    isMine = reply.getMine();
                } else {
                    isMine = false;
                }
                if (itemFlags != 0) {
                    dirtyFlags |= isMine ? 2147483648L : 1073741824L;
                }
                if (isMine) {
                    // The drawable is resolved with moreText's context and later placed at the
                    // start of moreText.
                    mineDrawable = resources.ThemeResources.getDrawable(moreText.getContext(), app.di2.AppResources.DrawableResources.iconMine);
                } else {
                    mineDrawable = null;
                }
            } else {
                mineDrawable = null;
            }
            // safeUnbox turns a null count into 0, so a missing count is treated as no likes.
            // Example: a count of 3 sets 0x2000000 and the formatted string is built below; a
            // count of 0 or null sets 0x1000000 and the text becomes empty.
            long likeCountFlags = dirtyFlags & 0x88100L;
            if (likeCountFlags != 0) {
                androidx.databinding.ObservableField<java.lang.Integer> likeCountObservableField;
                if (reply != null) {
                    // read item.reply.likeCount
                    likeCountObservableField = reply.getLikeCount();
                } else {
                    likeCountObservableField = null;
                }
                updateRegistration(8, likeCountObservableField);
                if (likeCountObservableField != null) {
                    likeCount = likeCountObservableField.get();
                } else {
                    likeCount = null;
                }
                // read safeUnbox(item.reply.likeCount.get()) > 0
                hasLikes = ViewDataBinding.safeUnbox(likeCount) > 0;
                if (likeCountFlags != 0) {
                    dirtyFlags |= hasLikes ? 33554432L : 16777216L;
                }
            } else {
                likeCount = null;
                hasLikes = false;
            }
            if ((dirtyFlags & 0x88200L) != 0) {
                androidx.databinding.ObservableBoolean canReplyObservableBoolean;
                if (reply != null) {
                    // read item.reply.canReply
                    canReplyObservableBoolean = reply.getCanReply();
                } else {
                    canReplyObservableBoolean = null;
                }
                updateRegistration(9, canReplyObservableBoolean);
                if (canReplyObservableBoolean != null) {
                    canReply = canReplyObservableBoolean.get();
                } else {
                    canReply = false;
                }
            } else {
                canReply = false;
            }
            // When the writer is not unfriended, bit 0x20000000 is set. That bit alone enables the
            // image-visibility read below.
            long unfriendedFlags = dirtyFlags & 0x88420L;
            if (unfriendedFlags != 0) {
                androidx.databinding.ObservableBoolean writerUnfriendedObservableBoolean;
                if (reply != null) {
                    // read item.reply.writerUnfriended
                    writerUnfriendedObservableBoolean = reply.getWriterUnfriended();
                } else {
                    writerUnfriendedObservableBoolean = null;
                }
                updateRegistration(10, writerUnfriendedObservableBoolean);
                if (writerUnfriendedObservableBoolean != null) {
                    writerUnfriended = writerUnfriendedObservableBoolean.get();
                } else {
                    writerUnfriended = false;
                }
                // read !item.reply.writerUnfriended.get()
                notUnfriended = !writerUnfriended;
                if (unfriendedFlags != 0) {
                    dirtyFlags |= !writerUnfriended ? 536870912L : 268435456L;
                }
            } else {
                writerUnfriended = false;
                notUnfriended = false;
            }
            // When canReport is false, bit 0x100000000 is set so canDelete is read later. When it
            // is true, 0x200000000 is set and canDelete is never read or registered, because
            // showMore is already true.
            long canReportFlags = dirtyFlags & 0x8c840L;
            if (canReportFlags != 0) {
                androidx.databinding.ObservableBoolean canReportObservableBoolean;
                if (reply != null) {
                    // read item.reply.canReport
                    canReportObservableBoolean = reply.getCanReport();
                } else {
                    canReportObservableBoolean = null;
                }
                updateRegistration(11, canReportObservableBoolean);
                if (canReportObservableBoolean != null) {
                    canReport = canReportObservableBoolean.get();
                } else {
                    canReport = false;
                }
                if (canReportFlags != 0) {
                    dirtyFlags |= canReport ? 8589934592L : 4294967296L;
                }
            } else {
                canReport = false;
            }
            // haveMine is read under its own bit 0x1000, or under the item or full-invalidation
            // bit.
            if ((dirtyFlags & 0x89000L) != 0) {
                androidx.databinding.ObservableBoolean haveMineObservableBoolean;
                if (reply != null) {
                    // read item.reply.haveMine
                    haveMineObservableBoolean = reply.getHaveMine();
                } else {
                    haveMineObservableBoolean = null;
                }
                updateRegistration(12, haveMineObservableBoolean);
                if (haveMineObservableBoolean != null) {
                    haveMine = haveMineObservableBoolean.get();
                } else {
                    haveMine = false;
                }
            } else {
                haveMine = false;
            }
        } else {
            media = null;
            writerUnfriended = false;
            haveMine = false;
            mineDrawable = null;
            reply = null;
            notDeleted = false;
            ownerDeletedObservableBoolean = null;
            createdAt = null;
            canReact = false;
            replyDeleted = false;
            likeCount = null;
            ownerDeleted = false;
            hasLikes = false;
            writer = null;
            notUnfriended = false;
            canReply = false;
            canReport = false;
            badgeUrl = null;
        }
        // read subtitle.get()
        java.lang.String subtitleValue = (dirtyFlags & 0x88004L) != 0 && subtitle != null ? subtitle.get() : null;
        // Example: editable true picks editingBackground and records 0x2000000000; false picks
        // defaultBackground and records 0x1000000000.
        long backgroundFlags = dirtyFlags & 0x90000L;
        android.graphics.drawable.Drawable background;
        if (backgroundFlags != 0) {
            if (backgroundFlags != 0) {
                dirtyFlags |= editable ? 137438953472L : 68719476736L;
            }
            Context context;
            int backgroundRes;
            if (editable) {
                context = mboundView1.getContext();
                backgroundRes = app.di2.AppResources.DrawableResources.editingBackground;
            } else {
                context = mboundView1.getContext();
                backgroundRes = app.di2.AppResources.DrawableResources.defaultBackground;
            }
            background = resources.ThemeResources.getDrawable(context, backgroundRes);
        } else {
            background = null;
        }
        // Formatted with the root view's resources. A null createdAt is passed to the formatter
        // unchanged.
        java.lang.CharSequence createdAtText = (dirtyFlags & 0x88001L) != 0 ? app.helper.RelativeDateFormatter.formatRelativeTime(getRoot().getContext().getResources(), createdAt) : null;
        java.lang.String profileImageUrl;
        // Runs only when this pass found the reply not deleted. The writer is fetched again here
        // because it stays null unless bit 7's mask matched earlier.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (reply != null) {
                // read item.reply.writer
                writer = reply.getWriter();
            }
            androidx.databinding.ObservableField<java.lang.String> profileImageObservableField;
            if (writer != null) {
                profileImageObservableField = writer.getProfileImage();
            } else {
                profileImageObservableField = null;
            }
            updateRegistration(13, profileImageObservableField);
            if (profileImageObservableField != null) {
                profileImageUrl = profileImageObservableField.get();
            } else {
                profileImageUrl = null;
            }
        } else {
            profileImageUrl = null;
        }
        boolean showImages;
        // Reached only when the writer is not unfriended; images then show unless the reply is
        // deleted. When only the unfriended bit changed, the earlier deleted read was skipped, so
        // this read supplies the value. For example, mask 0x400 with a deleted reply gives
        // showImages false.
        if ((dirtyFlags & 0x20000000L) != 0) {
            if (reply != null) {
                ownerDeletedObservableBoolean = reply.getDeleted();
            }
            updateRegistration(5, ownerDeletedObservableBoolean);
            if (ownerDeletedObservableBoolean != null) {
                ownerDeleted = ownerDeletedObservableBoolean.get();
            }
            if ((dirtyFlags & 0x88028L) != 0) {
                if (ownerDeleted) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x88020L) != 0) {
                if (ownerDeleted) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            showImages = !ownerDeleted;
        } else {
            showImages = false;
        }
        // Built only when the count is positive (bit 0x2000000), passing the count as the format
        // argument.
        java.lang.String likeCountString;
        if ((dirtyFlags & 0x2000000L) != 0) {
            likeCountString = replyText.getResources().getString(app.di2.AppResources.StringResources.likeCount, likeCount);
        } else {
            likeCountString = null;
        }
        boolean showMore;
        // Bit 32 means canReport was false, so canDelete decides showMore. Id 6 is registered only
        // on this path.
        if ((dirtyFlags & 0x100000000L) != 0) {
            androidx.databinding.ObservableBoolean canDeleteObservableBoolean;
            if (reply != null) {
                // read item.reply.canDelete
                canDeleteObservableBoolean = reply.getCanDelete();
            } else {
                canDeleteObservableBoolean = null;
            }
            updateRegistration(6, canDeleteObservableBoolean);
            if (canDeleteObservableBoolean != null) {
                showMore = canDeleteObservableBoolean.get();
            } else {
                showMore = false;
            }
        } else {
            showMore = false;
        }
        // Clears the url when the deleted block did not run or the reply is deleted. A deleted
        // reply's avatar is then loaded with a null url.
        if ((dirtyFlags & 0x8a010L) == 0 || replyDeleted) {
            profileImageUrl = null;
        }
        // With no likes, replyText gets an empty string instead of a formatted zero.
        if ((dirtyFlags & 0x88100L) != 0) {
            if (!hasLikes) {
                likeCountString = "";
            }
        } else {
            likeCountString = null;
        }
        // Hides the images whenever the writer is unfriended or the unfriended mask did not run.
        if ((dirtyFlags & 0x88420L) == 0 || !notUnfriended) {
            showImages = false;
        }
        // showMore works out to canReport or canDelete. Example: canReport false and canDelete
        // true gives true (bit 0x200000), so canEdit is not read. When both are false, 0x100000 is
        // set and canEdit decides the menu.
        long showMoreFlags = dirtyFlags & 0x8c840L;
        if (showMoreFlags != 0) {
            // read item.reply.canReport.get() || item.reply.canDelete.get()
            if (canReport) {
                showMore = true;
            }
            if (showMoreFlags != 0) {
                dirtyFlags |= showMore ? 2097152L : 1048576L;
            }
        } else {
            showMore = false;
        }
        // The writer's name is read only when the reply is not deleted (bit 26). It is registered
        // under id 3 so renames refresh deletedText.
        java.lang.String ownerName;
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (reply != null) {
                // read item.reply.writer
                writer = reply.getWriter();
            }
            androidx.databinding.ObservableField<java.lang.String> ownerNameObservableField;
            if (writer != null) {
                ownerNameObservableField = writer.getName();
            } else {
                ownerNameObservableField = null;
            }
            updateRegistration(3, ownerNameObservableField);
            if (ownerNameObservableField != null) {
                ownerName = ownerNameObservableField.get();
            } else {
                ownerName = null;
            }
        } else {
            ownerName = null;
        }
        // Blinded is a plain boolean, read only when the reply is not deleted (bit 38).
        boolean grayText;
        if ((dirtyFlags & 0x4000000000L) != 0 && reply != null) {
            // read item.reply.isBlinded
            grayText = reply.getBlinded();
        } else {
            grayText = false;
        }
        boolean showMoreButton;
        // canEdit is read only when showMore came out false (bit 0x100000).
        if ((dirtyFlags & 0x100000L) != 0) {
            androidx.databinding.ObservableBoolean canEditObservableBoolean;
            if (reply != null) {
                // read item.reply.canEdit
                canEditObservableBoolean = reply.getCanEdit();
            } else {
                canEditObservableBoolean = null;
            }
            updateRegistration(14, canEditObservableBoolean);
            if (canEditObservableBoolean != null) {
                showMoreButton = canEditObservableBoolean.get();
            } else {
                showMoreButton = false;
            }
        } else {
            showMoreButton = false;
        }
        // The menu icon ends up visible when any of canReport, canDelete or canEdit is true.
        if ((dirtyFlags & 0x8c840L) != 0) {
            if (showMore) {
                showMoreButton = true;
            }
        } else {
            showMoreButton = false;
        }
        // A deleted reply shows "-" in place of the writer's name.
        if ((dirtyFlags & 0x88028L) != 0) {
            // read item.reply.deleted.get() ? "-" : owner.name.get()
            if (ownerDeleted) {
                ownerName = "-";
            }
        } else {
            ownerName = null;
        }
        // The name turns gray when the reply is deleted or blinded. Example: not deleted but
        // blinded gives textGray; neither gives textDefault.
        long textColorFlags = dirtyFlags & 0x88020L;
        int textColor;
        if (textColorFlags != 0) {
            if (ownerDeleted) {
                grayText = true;
            }
            if (textColorFlags != 0) {
                dirtyFlags |= grayText ? 34359738368L : 17179869184L;
            }
            textColor = ViewDataBinding.getColorFromResource(nameText, grayText ? app.di2.AppResources.ColorResources.textGray : app.di2.AppResources.ColorResources.textDefault);
        } else {
            textColor = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x88020L) != 0) {
            this.nameText.setTextColor(textColor);
        }
        // bindReplyBody writes nameText from the reply and the unfriended flag. It runs after the
        // color is set above.
        if ((dirtyFlags & 0x88400L) != 0) {
            app.reply2.ReplyViewKt.bindReplyBody(this.nameText, reply, writerUnfriended);
        }
        // The visibility of profileImage and timeText follows notDeleted.
        if ((dirtyFlags & 0x88010L) != 0) {
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.profileImage, notDeleted);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.timeText, notDeleted);
        }
        // profileImage loads the writer's badge url, not the profile image url.
        if ((dirtyFlags & 0x88080L) != 0) {
            app.binding.ImageViewBindingAdapterKt.loadImage(this.profileImage, badgeUrl, null, null, null, null, null, null, null, null, Boolean.TRUE, null, null, null, null, null,
                    null, null);
        }
        if ((dirtyFlags & 0x88420L) != 0) {
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.replyImages, showImages);
        }
        // The image list is bound with the view model as well, so setViewModel alone triggers this
        // call.
        if ((dirtyFlags & 0xa8000L) != 0) {
            app.feed3.ReplyImageModularViewKt.bindImageList(this.replyImages, media, viewModel);
        }
        if ((dirtyFlags & 0x90000L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, background);
        }
        // timeText visibility is set again here from the reply. When both masks match, this call
        // runs after the notDeleted one, so its result is the one that stays.
        if ((dirtyFlags & 0x88000L) != 0) {
            app.ui.reply.ReplyBindingsKt.bindTripDateVisibility(this.timeText, reply);
            TextViewBindingAdapter.setDrawableStart(this.moreText, mineDrawable);
            app.ui.reply.ReplyBindingsKt.bindTripDateText(this.moreText, reply);
        }
        if ((dirtyFlags & 0x88004L) != 0) {
            app.ui.reply.ReplyBindingsKt.bindAuthorOnlyVisibility(this.editedText, subtitleValue, item);
        }
        if ((dirtyFlags & 0x8c840L) != 0) {
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.menuIcon, showMoreButton);
        }
        // Listeners are attached only on full invalidation. Each one reads the item and listeners
        // at tap time, so the setters never need to reattach them. Mapping: userProfileImage 1,
        // menuIcon 2, deletedText 3, moreText 4, replyIcon 5, likeText 6.
        if ((dirtyFlags & 0x80000L) != 0) {
            app.binding.ViewExtensionsKt.setClickListener(this.menuIcon, mCallback2, null);
            app.binding.ViewExtensionsKt.setClickListener(this.likeText, mCallback6, null);
            app.binding.ViewExtensionsKt.setClickListener(this.replyIcon, mCallback5, null);
            app.binding.ViewExtensionsKt.setClickListener(this.moreText, mCallback4, null);
            app.binding.ViewExtensionsKt.setClickListener(this.userProfileImage, mCallback1, null);
            app.binding.ViewExtensionsKt.setClickListener(this.deletedText, mCallback3, null);
        }
        // likeText and likeIcon visibility follows canReply.
        if ((dirtyFlags & 0x88200L) != 0) {
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.likeText, canReply);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.likeIcon, canReply);
        }
        // Both reply views show the selected state when haveMine is true.
        if ((dirtyFlags & 0x89000L) != 0) {
            this.replyIcon.setSelected(haveMine);
            this.replyText.setSelected(haveMine);
        }
        // The visibility of replyIcon and replyText follows canReact.
        if ((dirtyFlags & 0x88002L) != 0) {
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.replyIcon, canReact);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.replyText, canReact);
        }
        // replyText shows the formatted like count, or an empty string when there are no likes.
        if ((dirtyFlags & 0x88100L) != 0) {
            TextViewBindingAdapter.setText(this.replyText, likeCountString);
        }
        // countText shows the relative createdAt text.
        if ((dirtyFlags & 0x88001L) != 0) {
            TextViewBindingAdapter.setText(this.countText, createdAtText);
        }
        // The avatar load runs under the deleted, profile-image, item and full-invalidation bits.
        // A deleted reply always passes a null url.
        if ((dirtyFlags & 0x8a010L) != 0) {
            app.binding.ImageViewBindingAdapterKt.loadImage(this.userProfileImage, profileImageUrl, null, null, null, null, null, null, null, null, Boolean.TRUE, null, null, null, null, null,
                    null, null);
        }
        // deletedText shows the writer's name, or "-" for a deleted reply.
        if ((dirtyFlags & 0x88028L) != 0) {
            TextViewBindingAdapter.setText(this.deletedText, ownerName);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // A tap does nothing until both the needed listener and the item are set. Every case
        // passes item.getReply(), not the item itself.
        switch(callbackId) {
            case 1: {
                // localize variables for thread safety
                app.reply2.ReplyItemListener viewModel = this.profileModel;
                app.reply2.ReplyItem.ParentReplyItem item = this.parentReply;
                if (viewModel != null && item != null) {
                    viewModel.onReplyLikeChanged(item.getReply());
                }
                return;
            }
            case 2: {
                app.reply2.ReplyItemListener viewModel = this.profileModel;
                app.reply2.ReplyItem.ParentReplyItem item = this.parentReply;
                if (viewModel != null && item != null) {
                    viewModel.onReplyCancel(item.getReply());
                }
                return;
            }
            case 3: {
                app.reply2.ReplyItemListener viewModel = this.profileModel;
                app.reply2.ReplyItem.ParentReplyItem item = this.parentReply;
                if (viewModel != null && item != null) {
                    viewModel.onReplySelected(item.getReply());
                }
                return;
            }
            // Only this case uses the event handler from setEventHandler; the others go to the
            // view model.
            case 4: {
                app.reply2.ReplyItem.ParentReplyItem item = this.parentReply;
                app.feature.date.ReplyTripSnapshotListener replyModel4 = this.replyModel;
                if (replyModel4 != null && item != null) {
                    replyModel4.onReplyTripSnapshot(item.getReply());
                }
                return;
            }
            case 5: {
                app.reply2.ReplyItemListener viewModel = this.profileModel;
                app.reply2.ReplyItem.ParentReplyItem item = this.parentReply;
                if (viewModel != null && item != null) {
                    viewModel.onReplyMore(item.getReply());
                }
                return;
            }
            case 6: {
                app.reply2.ReplyItemListener viewModel = this.profileModel;
                app.reply2.ReplyItem.ParentReplyItem item = this.parentReply;
                if (viewModel != null && item != null) {
                    viewModel.onReplyEdit(item.getReply());
                }
                return;
            }
            // Ids outside 1 to 6 are ignored.
            default:
                return;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
