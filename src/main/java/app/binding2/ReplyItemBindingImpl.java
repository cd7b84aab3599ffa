/*
 * Binds one child reply row: it holds a view model, a presenter, a subtitle field and a listener,
 * and copies the reply's data into fourteen child views of a constraint layout. Each setter and
 * each observed field change ORs a bit into mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits and refreshes only the views whose masks overlap them. Several
 * values are read in stages: one result sets an extra local bit that decides whether a further
 * observable is read and registered. Clicks on six views go through numbered ClickListener objects
 * to onItemClick, which passes the view model's reply to the listener or the presenter.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import resources.ThemeResources;
import app.feed3.ReplyImageModularViewKt;
import app.helper.RelativeDateFormatter;
import app.reply2.ReplyItem;
import app.reply2.ReplyItem2;
import app.reply2.ReplyItemListener;
import app.reply2.ReplyViewKt;
import app.reply2.ReplyWriterInfo;
import app.di2.ColorResources;
import app.di2.DrawableResources;
import app.di2.ResourceIds2;
import app.di2.ViewIds;
import app.ui.reply.ReplyBindingsKt;
import com.telretec.triple.api.model.response.image.Media;
import com.telretec.triple.feature.community.presentation.widget.ReplyImageModularView;

import java.util.Date;
import java.util.List;

/**
 * Implements ClickCallback so that the six ClickListener instances made in the constructor can
 * route clicks back to onItemClick by their numeric id.
 */
public class ReplyItemBindingImpl extends ReplyItemBinding2 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the reply icon is looked up by view id, and it lands at index 14 of the bindings array.
     * The other child views are found through the tags that the constructor clears afterwards.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.replyIcon, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener is final and carries a fixed id, so it never has to be replaced when the
     * listener, presenter or view model changes; onItemClick reads the current fields at click
     * time.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings collects the root plus 14 child views into a 15-slot array, which the private
     * constructor unpacks by index.
     */
    public ReplyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ReplyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 passed up is the number of observable registration slots, matching local field
        // ids 0 to 13 in onFieldChange. The array indices decide which view each base-class field
        // receives, and index 0 must stay the root layout.
        super(bindingComponent, root, 14
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (ReplyImageModularView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (com.telretec.triple.view.widget.UserProfileImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so they do
        // not stay on the views.
        this.dateView.setTag(null);
        this.avatarView.setTag(null);
        this.imageModularView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.countView.setTag(null);
        this.likeIcon.setTag(null);
        this.likeCountView.setTag(null);
        this.replyIcon.setTag(null);
        this.replyCountView.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);
        this.profileImageView.setTag(null);
        this.messageView.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 6);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        mCallback5 = new ClickListener(this, 5);
        mCallback1 = new ClickListener(this, 1);
        // Marks everything dirty, so the first pass fills every view and attaches the click
        // listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. 0x20000 is part of every view mask in executeBindings, so this one
     * bit already forces a full refresh and pending bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own bits are checked, since there are no included layouts; a non-zero
     * value means a setter or field change has not been applied yet.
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
     * Maps the variable ids 49, 65, 66 and 31 to their setters and returns false for any other id,
     * so a caller can tell the variable does not belong to this layout. A value of the wrong type
     * fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setViewModel((app.reply2.ReplyItem.ChildReplyItem) variable);
        }
        else if (65 == variableId) {
            setPresenter((app.feature.date.ReplyTripSnapshotListener) variable);
        }
        else if (66 == variableId) {
            setSubtitle((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (31 == variableId) {
            setListener((app.reply2.ReplyItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the child reply item and sets bit 0x4000. The item itself is not observed, so later
     * changes inside it reach the views only through the observables that executeBindings
     * registers on its reply.
     */
    public void setViewModel(app.reply2.ReplyItem.ChildReplyItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(49);
        // requestRebind schedules a pass instead of running one now, so several setters called in
        // a row lead to a single executeBindings.
        super.requestRebind();
    }
    /**
     * Stores the presenter in eventHandler and sets bit 0x8000, which is in no view mask, since
     * the presenter is only read when the title view is clicked.
     */
    public void setPresenter(app.feature.date.ReplyTripSnapshotListener Presenter) {
        this.eventHandler = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    /**
     * Unlike the other setters, this one registers the field in slot 2 and replaces any earlier
     * subtitle's registration. Later set calls on that field therefore come back through
     * onFieldChange as bit 0x4.
     */
    public void setSubtitle(androidx.databinding.ObservableField<java.lang.String> Subtitle) {
        updateRegistration(2, Subtitle);
        this.stringObservable = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * Stores the listener and sets bit 0x10000, which only the image list mask 0x34000 includes,
     * because the listener is handed to bindImageList; the click callbacks read it at click time.
     */
    public void setListener(app.reply2.ReplyItemListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot passed to
     * updateRegistration, and each handler turns it into one dirty bit, 1 shifted left by the slot
     * number, so slot 6 gives 0x40. Returning true makes the base class schedule a rebind; unknown
     * slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDateObservable((androidx.databinding.ObservableField<java.util.Date>) object, fieldId);
            case 1 :
                return onChangeBooleanObservable1((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStringObservable2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBooleanObservable3((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeStringObservable4((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeStringObservable5((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeIntegerObservable6((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeBooleanObservable7((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeBooleanObservable8((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeBooleanObservable9((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeBooleanObservable10((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeBooleanObservable11((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeStringObservable12((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeBooleanObservable13((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField and ObservableBoolean report a value change with field id 0; any other id is
     * ignored and causes no rebind. The handlers below follow the same pattern, each with its own
     * bit.
     */
    private boolean onChangeDateObservable(androidx.databinding.ObservableField<java.util.Date> DateObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanObservable1(androidx.databinding.ObservableBoolean BooleanObservable1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringObservable2(androidx.databinding.ObservableField<java.lang.String> StringObservable2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanObservable3(androidx.databinding.ObservableBoolean BooleanObservable3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringObservable4(androidx.databinding.ObservableField<java.lang.String> StringObservable4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringObservable5(androidx.databinding.ObservableField<java.lang.String> StringObservable5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds the reply's like count observable, whose value feeds the text of
     * replyCountView.
     */
    private boolean onChangeIntegerObservable6(androidx.databinding.ObservableField<java.lang.Integer> IntegerObservable6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanObservable7(androidx.databinding.ObservableBoolean BooleanObservable7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanObservable8(androidx.databinding.ObservableBoolean BooleanObservable8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanObservable9(androidx.databinding.ObservableBoolean BooleanObservable9, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanObservable10(androidx.databinding.ObservableBoolean BooleanObservable10, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is the deleted flag. Its bit 0x800 appears in the masks of the body color, the image
     * list visibility and, together with the writer name bit, the display name.
     */
    private boolean onChangeBooleanObservable11(androidx.databinding.ObservableBoolean BooleanObservable11, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringObservable12(androidx.databinding.ObservableField<java.lang.String> StringObservable12, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanObservable13(androidx.databinding.ObservableBoolean BooleanObservable13, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit legend: 0x1 to 0x2000 are observable slots 0 to 13, 0x4000 the view model, 0x8000 the
     * presenter, 0x10000 the listener and 0x20000 a full refresh. Most view masks are 0x20000 plus
     * 0x4000 plus the bits of the observables that view depends on.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being set marks the next pass instead of being lost. Bits above 0x20000 are added
        // only to this local copy and record which branch a value took.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass works on one consistent set even
        // if a setter replaces a field meanwhile.
        ReplyItem.ChildReplyItem viewModel = this.viewModel;
        ObservableField<String> subtitle = this.stringObservable;
        ReplyItemListener listener = this.listener;
        ReplyWriterInfo writer;
        Date createdAt;
        ReplyItem2 reply;
        Drawable titleDrawable;
        List<Media> attachments;
        boolean likeCountVisible;
        boolean restricted;
        boolean replyIconVisible;
        boolean selected;
        boolean notDeleted;
        boolean deleted;
        String avatarUrl;
        boolean notRestricted;
        boolean hasReplyCount;
        boolean likeIconFlag;
        Integer replyCount;
        String profileImageUrl;
        ObservableBoolean deletedObservable;

        // Re-reads the reply unless the only dirty bits are the subtitle (0x4) or the presenter
        // (0x8000). In that case the else branch sets every derived value to null or false, and no
        // view mask that uses them is dirty.
        if ((dirtyFlags & 0x37fffL) != 0 && (dirtyFlags & 0x37ffbL) != 0) {
            // A missing view model yields a null reply, and every read below then falls back to
            // null or false instead of throwing.
            reply = viewModel != null ? viewModel.getReply() : null;

            if ((dirtyFlags & 0x24001L) != 0) {
                ObservableField<Date> createdAtObservable = reply != null ? reply.getCreatedAt() : null;
                // Registering slot 0 on each pass keeps the binding listening to the current
                // reply's date and replaces the previous reply's observable; a null observable
                // just drops the old registration.
                updateRegistration(0, createdAtObservable);
                createdAt = createdAtObservable != null ? createdAtObservable.get() : null;
            } else {
                createdAt = null;
            }

            if ((dirtyFlags & 0x24002L) != 0) {
                // Slot 1 tracks reply.getCanReact(), which later decides whether replyIcon is
                // visible.
                ObservableBoolean replyIconVisibleObservable = reply != null ? reply.getCanReact() : null;
                updateRegistration(1, replyIconVisibleObservable);
                replyIconVisible = replyIconVisibleObservable != null ? replyIconVisibleObservable.get() : false;
            } else {
                replyIconVisible = false;
            }

            // Attachments are a plain list, not an observable, so they refresh only with a new
            // view model, a new listener or a full refresh.
            if ((dirtyFlags & 0x34000L) != 0 && reply != null) {
                attachments = reply.getAttachments();
            } else {
                attachments = null;
            }

            // Example: a like count of 3 sets 0x800000, which later formats the count text. A
            // count of 0 or null unboxes to 0, sets 0x400000, and the label becomes an empty
            // string.
            long replyCountDirty = dirtyFlags & 0x24040L;
            if (replyCountDirty != 0) {
                ObservableField<Integer> replyCountObservable = reply != null ? reply.getLikeCount() : null;
                updateRegistration(6, replyCountObservable);
                replyCount = replyCountObservable != null ? replyCountObservable.get() : null;
                hasReplyCount = ViewDataBinding.safeUnbox(replyCount) > 0;
                if (replyCountDirty != 0) {
                    if (hasReplyCount) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                replyCount = null;
                hasReplyCount = false;
            }

            // Slot 7 follows reply.getCanReply(), which controls whether likeCountView is visible.
            if ((dirtyFlags & 0x24080L) != 0) {
                ObservableBoolean likeCountVisibleObservable = reply != null ? reply.getCanReply() : null;
                updateRegistration(7, likeCountVisibleObservable);
                likeCountVisible = likeCountVisibleObservable != null ? likeCountVisibleObservable.get() : false;
            } else {
                likeCountVisible = false;
            }

            // The mask also holds the deleted bit 0x800, because the image list visibility built
            // from this value depends on the deleted flag too. When the writer is not unfriended,
            // 0x20000000 is set, so the deleted flag is fetched below even if its own block was
            // skipped.
            long restrictedDirty = dirtyFlags & 0x24900L;
            if (restrictedDirty != 0) {
                ObservableBoolean restrictedObservable = reply != null ? reply.getWriterUnfriended() : null;
                updateRegistration(8, restrictedObservable);
                restricted = restrictedObservable != null ? restrictedObservable.get() : false;
                notRestricted = !restricted;
                if (restrictedDirty != 0) {
                    if (!restricted) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                restricted = false;
                notRestricted = false;
            }

            // Mask 0x26208 joins canReport (0x200), canDelete (0x8) and canEdit (0x2000). A true
            // canReport sets 0x2000000, and the other two are not read. A false one sets
            // 0x1000000, which makes the pass read canDelete next.
            long likeIconFlagDirty = dirtyFlags & 0x26208L;
            if (likeIconFlagDirty != 0) {
                ObservableBoolean likeIconFlagObservable = reply != null ? reply.getCanReport() : null;
                updateRegistration(9, likeIconFlagObservable);
                likeIconFlag = likeIconFlagObservable != null ? likeIconFlagObservable.get() : false;
                if (likeIconFlagDirty != 0) {
                    if (likeIconFlag) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            } else {
                likeIconFlag = false;
            }

            // The writer itself is not observed. This block runs when either image URL or the
            // reply changed, and each URL is read only when its own mask is dirty, so a badge
            // change does not reload the profile image.
            if ((dirtyFlags & 0x25020L) != 0) {
                writer = reply != null ? reply.getWriter() : null;
                if ((dirtyFlags & 0x24020L) != 0) {
                    // Slot 5 tracks the writer's badge URL, which is loaded into avatarView.
                    ObservableField<String> avatarUrlObservable = writer != null ? writer.getProfileImageBadgeUrl() : null;
                    updateRegistration(5, avatarUrlObservable);
                    avatarUrl = avatarUrlObservable != null ? avatarUrlObservable.get() : null;
                } else {
                    avatarUrl = null;
                }
                if ((dirtyFlags & 0x25000L) != 0) {
                    ObservableField<String> profileImageUrlObservable = writer != null ? writer.getProfileImage() : null;
                    updateRegistration(12, profileImageUrlObservable);
                    profileImageUrl = profileImageUrlObservable != null ? profileImageUrlObservable.get() : null;
                } else {
                    profileImageUrl = null;
                }
            } else {
                avatarUrl = null;
                profileImageUrl = null;
                writer = null;
            }

            // Slot 10 tracks reply.getHaveMine(), used as the selected state of both replyIcon and
            // replyCountView.
            if ((dirtyFlags & 0x24400L) != 0) {
                ObservableBoolean selectedObservable = reply != null ? reply.getHaveMine() : null;
                updateRegistration(10, selectedObservable);
                selected = selectedObservable != null ? selectedObservable.get() : false;
            } else {
                selected = false;
            }

            // The mask includes the writer name bit 0x10 because the display name uses both
            // values. A deleted reply sets 0x8000000 and an intact one 0x4000000, which later
            // triggers reading the writer name. The 0x24800 check adds 0x200000000 or 0x100000000;
            // the latter enables the blinded check.
            long deletedDirty = dirtyFlags & 0x24810L;
            if (deletedDirty != 0) {
                deletedObservable = reply != null ? reply.getDeleted() : null;
                updateRegistration(11, deletedObservable);
                deleted = deletedObservable != null ? deletedObservable.get() : false;
                if (deletedDirty != 0) {
                    if (deleted) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x24800L) != 0) {
                    if (deleted) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                // notDeleted is set here only when the deleted bit, the view model or a full
                // refresh is dirty; otherwise it stays false, and the not-restricted path below
                // can still compute it.
                notDeleted = (dirtyFlags & 0x24800L) != 0 ? !deleted : false;
            } else {
                deletedObservable = null;
                deleted = false;
                notDeleted = false;
            }

            // reply.getMine() is a plain boolean, so the title icon changes only with a new view
            // model or a full refresh. When true, the drawable is resolved from the title view's
            // theme; null removes the start drawable.
            long replyDirty = dirtyFlags & 0x24000L;
            if (replyDirty != 0) {
                boolean titleIconVisible = reply != null ? reply.getMine() : false;
                if (replyDirty != 0) {
                    dirtyFlags |= titleIconVisible ? 0x200000L : 0x100000L;
                }
                if (titleIconVisible) {
                    titleDrawable = ThemeResources.getDrawable(titleView.getContext(), DrawableResources.titleIcon);
                } else {
                    titleDrawable = null;
                }
            } else {
                titleDrawable = null;
            }
        } else {
            // Nothing about the reply is read in this case. These values only satisfy definite
            // assignment, since no view mask that uses them can be dirty here.
            attachments = null;
            deletedObservable = null;
            titleDrawable = null;
            selected = false;
            profileImageUrl = null;
            replyCount = null;
            replyIconVisible = false;
            reply = null;
            likeIconFlag = false;
            restricted = false;
            createdAt = null;
            hasReplyCount = false;
            likeCountVisible = false;
            writer = null;
            avatarUrl = null;
            notRestricted = false;
            deleted = false;
            notDeleted = false;
        }

        CharSequence relativeTime;
        // The relative time is built from the app resources on each date or view model change, and
        // a null createdAt is passed to the formatter unchanged.
        if ((dirtyFlags & 0x24001L) != 0) {
            relativeTime = RelativeDateFormatter.formatRelativeTime(getRoot().getContext().getResources(), createdAt);
        } else {
            relativeTime = null;
        }
        // The subtitle is read only when it, the view model or a full refresh is dirty; a null
        // field gives null text.
        String subtitleText = (dirtyFlags & 0x24004L) != 0 && subtitle != null ? subtitle.get() : null;
        String replyCountText;
        // Only counts above zero are formatted, with the count as the single argument of the
        // replyCountFormat string.
        if ((dirtyFlags & 0x800000L) != 0) {
            replyCountText = replyCountView.getResources().getString(ResourceIds2.replyCountFormat, replyCount);
        } else {
            replyCountText = null;
        }

        boolean likeIconOrSecondaryFlag;
        // Reached only when canReport is false; registering canDelete in slot 3 lets the like icon
        // react if that flag turns on later.
        if ((dirtyFlags & 0x1000000L) != 0) {
            ObservableBoolean secondaryFlagObservable = reply != null ? reply.getCanDelete() : null;
            updateRegistration(3, secondaryFlagObservable);
            likeIconOrSecondaryFlag = secondaryFlagObservable != null ? secondaryFlagObservable.get() : false;
        } else {
            likeIconOrSecondaryFlag = false;
        }

        // This bit marks a writer who is not unfriended. The deleted flag is fetched again because
        // the image list needs notDeleted even when only the unfriended flag changed and the
        // deleted block above was skipped. Example: the flag turns false on an intact reply, this
        // block reads deleted as false, notDeleted becomes true and the image list becomes
        // visible.
        if ((dirtyFlags & 0x20000000L) != 0) {
            if (reply != null) {
                deletedObservable = reply.getDeleted();
            }
            updateRegistration(11, deletedObservable);
            if (deletedObservable != null) {
                deleted = deletedObservable.get();
            }
            if ((dirtyFlags & 0x24810L) != 0) {
                if (deleted) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x24800L) != 0) {
                if (deleted) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            notDeleted = !deleted;
        }

        // An empty string clears the old count when it drops to zero; null is used only when
        // replyCountView is not updated in this pass.
        String replyCountLabel = (dirtyFlags & 0x24040L) != 0 ? (hasReplyCount ? replyCountText : "") : null;

        // Folds canReport into the canDelete result. If both are false, 0x40000 is set, so canEdit
        // is read as the last fallback.
        long likeIconDirty = dirtyFlags & 0x26208L;
        if (likeIconDirty != 0) {
            if (likeIconFlag) {
                likeIconOrSecondaryFlag = true;
            }
            if (likeIconDirty != 0) {
                dirtyFlags |= likeIconOrSecondaryFlag ? 0x80000L : 0x40000L;
            }
        } else {
            likeIconOrSecondaryFlag = false;
        }

        // Precedence makes this (dirty and notRestricted) ? notDeleted : false, so images show
        // only for a reply that is not deleted and whose writer is not unfriended.
        boolean imageListVisible = (dirtyFlags & 0x24900L) != 0 && notRestricted ? notDeleted : false;
        // The blinded state is a plain getter, read only for a reply that is not deleted (bit
        // 0x100000000); a deleted reply gets the disabled color below anyway.
        boolean bodyDisabled = (dirtyFlags & 0x100000000L) != 0 && reply != null ? reply.getBlinded() : false;

        String writerName;
        // Bit 0x4000000 marks a reply that is not deleted, so the writer name is read and
        // registered in slot 4 only when it will be shown. The writer is fetched again because its
        // block above runs only for image URL changes.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (reply != null) {
                writer = reply.getWriter();
            }
            ObservableField<String> writerNameObservable = writer != null ? writer.getName() : null;
            updateRegistration(4, writerNameObservable);
            writerName = writerNameObservable != null ? writerNameObservable.get() : null;
        } else {
            writerName = null;
        }

        // The like icon shows when any of the three flags is set.
        boolean likeIconVisible;
        // canEdit in slot 13 is read only when both canReport and canDelete were false.
        if ((dirtyFlags & 0x40000L) != 0) {
            ObservableBoolean tertiaryFlagObservable = reply != null ? reply.getCanEdit() : null;
            updateRegistration(13, tertiaryFlagObservable);
            likeIconVisible = tertiaryFlagObservable != null ? tertiaryFlagObservable.get() : false;
        } else {
            likeIconVisible = false;
        }
        if ((dirtyFlags & 0x26208L) != 0) {
            if (likeIconOrSecondaryFlag) {
                likeIconVisible = true;
            }
        } else {
            likeIconVisible = false;
        }

        // A deleted reply shows a dash in place of the writer's name.
        String displayName = (dirtyFlags & 0x24810L) != 0 ? (deleted ? "-" : writerName) : null;

        // Example: a deleted reply takes the disabled color even if it is not blinded, and so does
        // an intact but blinded reply. Only an intact, unblinded reply uses the primary color.
        // Both colors are resolved against dateView.
        long bodyColorDirty = dirtyFlags & 0x24800L;
        int bodyTextColor;
        if (bodyColorDirty != 0) {
            if (deleted) {
                bodyDisabled = true;
            }
            if (bodyColorDirty != 0) {
                dirtyFlags |= bodyDisabled ? 0x80000000L : 0x40000000L;
            }
            if (bodyDisabled) {
                bodyTextColor = getColorFromResource(dateView, ColorResources.textColorDisabled);
            } else {
                bodyTextColor = getColorFromResource(dateView, ColorResources.textColorPrimary);
            }
        } else {
            bodyTextColor = 0;
        }

        // The body text color and the visibility of countView both follow the deleted flag, so
        // they share its mask. countView visibility is also set at the subtitle step below, which
        // runs later in the same pass when both masks are dirty.
        if ((dirtyFlags & 0x24800L) != 0) {
            this.dateView.setTextColor(bodyTextColor);
            ViewExtensionsKt.setVisibleOrGone(this.countView, notDeleted);
        }
        if ((dirtyFlags & 0x24100L) != 0) {
            // The body text itself is bound by bindReplyBody together with the unfriended state,
            // so it refreshes when that flag changes.
            ReplyViewKt.bindReplyBody(this.dateView, reply, restricted);
        }
        if ((dirtyFlags & 0x24020L) != 0) {
            // The profile image below uses the same argument list; only the view and the URL
            // differ.
            ImageViewBindingAdapterKt.loadImage(this.avatarView, avatarUrl, null, null, null, null, null, null, null, null, java.lang.Boolean.TRUE, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x24900L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.imageModularView, imageListVisible);
        }
        // The listener is handed to the image list, so a listener change rebinds the list even
        // though no reply value changed.
        if ((dirtyFlags & 0x34000L) != 0) {
            ReplyImageModularViewKt.bindImageList(this.imageModularView, attachments, listener);
        }
        // These depend on plain reply data and the title drawable, so they refresh only with a new
        // view model or a full refresh.
        if ((dirtyFlags & 0x24000L) != 0) {
            ReplyBindingsKt.bindTripDateVisibility(this.nameView, reply);
            TextViewBindingAdapter.setDrawableStart(this.titleView, titleDrawable);
            ReplyBindingsKt.bindTripDateText(this.titleView, reply);
        }
        if ((dirtyFlags & 0x24004L) != 0) {
            ReplyBindingsKt.bindAuthorOnlyVisibility(this.countView, subtitleText, viewModel);
        }
        if ((dirtyFlags & 0x26208L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.likeIcon, likeIconVisible);
        }
        // Listeners are attached only on a full refresh, because they read listener, presenter and
        // view model when clicked rather than when attached.
        if ((dirtyFlags & 0x20000L) != 0) {
            ViewExtensionsKt.setClickListener(this.likeIcon, mCallback2, null);
            ViewExtensionsKt.setClickListener(this.likeCountView, mCallback6, null);
            ViewExtensionsKt.setClickListener(this.replyIcon, mCallback5, null);
            ViewExtensionsKt.setClickListener(this.titleView, mCallback4, null);
            ViewExtensionsKt.setClickListener(this.profileImageView, mCallback1, null);
            ViewExtensionsKt.setClickListener(this.messageView, mCallback3, null);
        }
        if ((dirtyFlags & 0x24080L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.likeCountView, likeCountVisible);
        }
        if ((dirtyFlags & 0x24400L) != 0) {
            this.replyIcon.setSelected(selected);
            this.replyCountView.setSelected(selected);
        }
        if ((dirtyFlags & 0x24002L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.replyIcon, replyIconVisible);
        }
        if ((dirtyFlags & 0x24040L) != 0) {
            TextViewBindingAdapter.setText(this.replyCountView, replyCountLabel);
        }
        if ((dirtyFlags & 0x24001L) != 0) {
            TextViewBindingAdapter.setText(this.timeView, relativeTime);
        }
        if ((dirtyFlags & 0x25000L) != 0) {
            ImageViewBindingAdapterKt.loadImage(this.profileImageView, profileImageUrl, null, null, null, null, null, null, null, null, java.lang.Boolean.TRUE, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x24810L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, displayName);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches by the id given to each ClickListener and passes the current view model's
        // reply. Case 4 goes to the presenter, and every other case to the listener. A click while
        // the view model or its receiver is unset does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                app.reply2.ReplyItemListener listener = this.listener;
                app.reply2.ReplyItem.ChildReplyItem viewModel = this.viewModel;
                if (listener != null && viewModel != null) {
                    listener.onReplyLikeChanged(viewModel.getReply());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                app.reply2.ReplyItemListener listener = this.listener;
                app.reply2.ReplyItem.ChildReplyItem viewModel = this.viewModel;
                if (listener != null && viewModel != null) {
                    listener.onReplyCancel(viewModel.getReply());
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                app.reply2.ReplyItemListener listener = this.listener;
                app.reply2.ReplyItem.ChildReplyItem viewModel = this.viewModel;
                if (listener != null && viewModel != null) {
                    listener.onReplySelected(viewModel.getReply());
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                app.reply2.ReplyItem.ChildReplyItem viewModel = this.viewModel;
                app.feature.date.ReplyTripSnapshotListener presenter = this.eventHandler;
                if (presenter != null && viewModel != null) {
                    presenter.onReplyTripSnapshot(viewModel.getReply());
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                app.reply2.ReplyItemListener listener = this.listener;
                app.reply2.ReplyItem.ChildReplyItem viewModel = this.viewModel;
                if (listener != null && viewModel != null) {
                    listener.onReplyMore(viewModel.getReply());
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                app.reply2.ReplyItemListener listener = this.listener;
                app.reply2.ReplyItem.ChildReplyItem viewModel = this.viewModel;
                if (listener != null && viewModel != null) {
                    listener.onReplyEdit(viewModel.getReply());
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
