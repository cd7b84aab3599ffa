/*
 * Binds one reply row to its views. A parent reply item, a selected flag and a reply listener come
 * in through setters or setVariable, and each observable field of the reply and its writer is
 * registered in one of fourteen slots so that a change reaches onFieldChange. Setters and field
 * changes only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, reads only the values whose bits are set, and writes only the views those
 * values feed. Six click listeners share one callback, onItemClick, which routes by id to a
 * listener method and passes the current reply.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.helper.RelativeDateFormatter;
import java.util.Date;
import app.reply2.ReplyItem;
import app.reply2.ReplyItem2;
import app.reply2.ReplyItemListener;
import app.reply2.ReplyViewKt;
import app.reply2.ReplyWriterInfo;
import res.Colors;
import res.Drawables;
import res.Strings;
import resources.ThemeResources;

/**
 * Implements the click callback so that all six ClickListener instances dispatch back into
 * onItemClick, each with its own id.
 */
public class ProfileItemBinding3 extends UserProfileBinding7 implements ClickListener.ClickCallback {
    
    /**
     * Both tables are null, so mapBindings resolves the bound views through their binding tags
     * alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    /**
     * Receives the selected or default background drawable in executeBindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout profileImageLayout;
    // listeners
    private final android.view.View.OnClickListener onClickLiAndroidViewViewOnClickListener6;
    /**
     * Each listener wraps this binding with a fixed id from 1 to 6. onItemClick uses that id to
     * pick a listener method, so the id given here and the view the listener is attached to in
     * executeBindings together decide which action a tap fires.
     */
    private final android.view.View.OnClickListener onClickLiAndroidViewViewOnClickListener1;
    private final android.view.View.OnClickListener onClickLiAndroidViewViewOnClickListener3;
    private final android.view.View.OnClickListener onClickLiAndroidViewViewOnClickListener2;
    private final android.view.View.OnClickListener onClickLiAndroidViewViewOnClickListener4;
    private final android.view.View.OnClickListener onClickLiAndroidViewViewOnClickListener5;

    /**
     * Resolves the twelve bound views from root in one pass and hands them to the private
     * constructor as an array indexed by binding tag.
     */
    public ProfileItemBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ProfileItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 14 as the observable slot count, one slot for each reply or writer field that
        // executeBindings registers (slots 0 to 13).
        super(bindingComponent, root, 14
            , (android.widget.ImageView) bindings[7]
            , (com.telretec.triple.view.widget.EllipsizingTextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (com.telretec.triple.view.widget.UserProfileImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
        );
        this.profileImage.setTag(null);
        this.contentView.setTag(null);
        this.badgeView.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.profileImageLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.profileImageLayout.setTag(null);
        this.moreIcon.setTag(null);
        this.nameView.setTag(null);
        this.verifiedIcon.setTag(null);
        this.dateView.setTag(null);
        this.countView.setTag(null);
        this.avatarView.setTag(null);
        this.replyCountView.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        onClickLiAndroidViewViewOnClickListener6 = new ClickListener(this, 6);
        onClickLiAndroidViewViewOnClickListener1 = new ClickListener(this, 1);
        onClickLiAndroidViewViewOnClickListener3 = new ClickListener(this, 3);
        onClickLiAndroidViewViewOnClickListener2 = new ClickListener(this, 2);
        onClickLiAndroidViewViewOnClickListener4 = new ClickListener(this, 4);
        onClickLiAndroidViewViewOnClickListener5 = new ClickListener(this, 5);
        // Sets the full-rebind bit. The first executeBindings then reads every value, writes every
        // view and attaches the click listeners, which are bound only under that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20000 appears in every variable-driven and field-driven mask in
                // executeBindings. This one bit therefore makes the next pass read every value and
                // write every view, and it replaces the starting value of -1.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, a field change or invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes the three variable ids this layout declares to their setters. It returns false
        // for any other id, so the caller can tell the variable was not taken. The Boolean for the
        // selected id is unboxed, so that value must not be null.
        if (49 == variableId) {
            setProfileItem((ReplyItem.ParentReplyItem) variable);
            return true;
        }
        if (34 == variableId) {
            setSelected((Boolean) variable);
            return true;
        }
        if (31 == variableId) {
            setPresenter((ReplyItemListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observable was registered under in executeBindings, and the
        // cast in each case matches what that slot holds. Slot 0 is the reply's canReact, 1
        // canDelete, 2 writer name, 3 writer profile-image badge URL, 4 like count, 5 canReply, 6
        // writerUnfriended, 7 writer name badge URL, 8 canReport, 9 haveMine, 10 updatedAt, 11
        // deleted, 12 writer profile image, 13 canEdit.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileItemReplySelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeProfileItemReplyCanDelete((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeProfileItemReplyWriterName((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeProfileItemReplyWriterProfileImageBadgeUrl((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeProfileItemReplyLikeCount((androidx.databinding.ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeProfileItemReplyCanReply((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeProfileItemReplyWriterUnfriended((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeProfileItemReplyWriterNameBadgeUrl((androidx.databinding.ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeProfileItemReplyCanReport((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeProfileItemReplyHaveMine((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeProfileItemReplyUpdatedAt((androidx.databinding.ObservableField<java.util.Date>) object, fieldId);
            case 11 :
                return onChangeProfileItemReplyDeleted((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeProfileItemReplyWriterProfileImage((androidx.databinding.ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeProfileItemReplyCanEdit((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id an observable reports when its own value changes, marks slot 0 dirty
     * with 0x1. Returning true tells the base class to schedule a rebind. The handlers below
     * follow the same pattern with the next bit each time, from 0x2 for slot 1 up to 0x2000 for
     * slot 13.
     */
    private boolean onChangeProfileItemReplySelected(androidx.databinding.ObservableBoolean ProfileItemReplySelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileItemReplyCanDelete(androidx.databinding.ObservableBoolean ProfileItemReplyCanDelete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileItemReplyWriterName(androidx.databinding.ObservableField<String> ProfileItemReplyWriterName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileItemReplyWriterProfileImageBadgeUrl(androidx.databinding.ObservableField<String> ProfileItemReplyWriterProfileImageBadgeUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileItemReplyLikeCount(androidx.databinding.ObservableField<Integer> ProfileItemReplyLikeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileItemReplyCanReply(androidx.databinding.ObservableBoolean ProfileItemReplyCanReply, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileItemReplyWriterUnfriended(androidx.databinding.ObservableBoolean ProfileItemReplyWriterUnfriended, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileItemReplyWriterNameBadgeUrl(androidx.databinding.ObservableField<String> ProfileItemReplyWriterNameBadgeUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileItemReplyCanReport(androidx.databinding.ObservableBoolean ProfileItemReplyCanReport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileItemReplyHaveMine(androidx.databinding.ObservableBoolean ProfileItemReplyHaveMine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileItemReplyUpdatedAt(androidx.databinding.ObservableField<java.util.Date> ProfileItemReplyUpdatedAt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileItemReplyDeleted(androidx.databinding.ObservableBoolean ProfileItemReplyDeleted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileItemReplyWriterProfileImage(androidx.databinding.ObservableField<String> ProfileItemReplyWriterProfileImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileItemReplyCanEdit(androidx.databinding.ObservableBoolean ProfileItemReplyCanEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the item in profileHandler and marks 0x4000, a bit that every reply-derived mask
     * includes, then requests a rebind. No view is written here; executeBindings does that later.
     */
    public void setProfileItem(ReplyItem.ParentReplyItem ProfileItem) {
        this.profileHandler = ProfileItem;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Marks 0x8000, which only the background mask 0x28000 includes. A selection change therefore
     * skips every reply lookup, because 0x27fff & 0x8000 is 0.
     */
    public void setSelected(boolean Selected) {
        this.isActive = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Marks 0x10000, which no mask in executeBindings tests, so the next pass changes no view. The
     * listener is read from avatarHandler only when a click arrives.
     */
    public void setPresenter(ReplyItemListener Presenter) {
        this.avatarHandler = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the flags and clears them under the lock. A setter or field change that lands
        // during this pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads the inherited fields that the setters write (profileHandler for the item, isActive
        // for selected) once, so the whole pass works from one consistent item and one selected
        // value.
        ReplyItem.ParentReplyItem profileItem = this.profileHandler;
        boolean selected = this.isActive;
        String writerNameBadgeUrl;
        boolean haveMine;
        ReplyItem2 profileItemReply;
        boolean writerNameBadgeUrlVisible;
        String writerProfileImageBadgeUrl;
        boolean writerUnfriended;
        boolean canReply;
        Integer likeCountValue;
        boolean canReact;
        boolean canReport;
        String likeCountString;
        ObservableField<Integer> likeCount;
        String writerName;
        Date updatedAt;
        boolean deleted;
        String writerProfileImage;
        // 0x27fff covers the full-rebind bit, the item bit and all fourteen field bits, but not
        // selected (0x8000) or presenter (0x10000). When it misses, the else branch leaves
        // defaults that no view write uses, because each write below is guarded by a mask that
        // also needs one of these bits.
        if ((0x27fffL & dirtyFlags) != 0L) {
            // A null item gives a null reply, and each getter below then falls back to null or
            // false, so an empty item clears the row instead of failing.
            if (profileItem != null) {
                profileItemReply = profileItem.getReply();
            } else {
                profileItemReply = null;
            }
            long canReactFlags = dirtyFlags & 0x24011L;
            if (canReactFlags != 0L) {
                ObservableBoolean canReactObservable;
                if (profileItemReply != null) {
                    canReactObservable = profileItemReply.getCanReact();
                } else {
                    canReactObservable = null;
                }
                // Re-registering slot 0 with the current reply's observable makes a replaced reply
                // stop notifying this binding and the new one start. A null reply leaves the slot
                // with nothing to observe.
                updateRegistration(0, canReactObservable);
                if (canReactObservable != null) {
                    canReact = canReactObservable.get();
                } else {
                    canReact = false;
                }
                // Records the result as a decision bit: 0x800000 when canReact is true and
                // 0x400000 when it is false. The likeCountVisible step below runs only under
                // 0x800000.
                if (canReactFlags != 0L) {
                    if (canReact) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                canReact = false;
            }
            if ((dirtyFlags & 0x24010L) != 0L) {
                if (profileItemReply != null) {
                    likeCount = profileItemReply.getLikeCount();
                } else {
                    likeCount = null;
                }
                updateRegistration(4, likeCount);
                if (likeCount != null) {
                    likeCountValue = likeCount.get();
                } else {
                    likeCountValue = null;
                }
                // Formats the likeCount string with the boxed count, which is null when there is
                // no reply or no count.
                likeCountString = dateView.getResources().getString(Strings.likeCount, likeCountValue);
            } else {
                likeCount = null;
                likeCountString = null;
                likeCountValue = null;
            }
            if ((dirtyFlags & 0x24020L) != 0L) {
                ObservableBoolean canReplyObservable;
                if (profileItemReply != null) {
                    canReplyObservable = profileItemReply.getCanReply();
                } else {
                    canReplyObservable = null;
                }
                updateRegistration(5, canReplyObservable);
                if (canReplyObservable != null) {
                    canReply = canReplyObservable.get();
                } else {
                    canReply = false;
                }
            } else {
                canReply = false;
            }
            // writerUnfriended is read under its own mask because only bindReplyBody uses it.
            if ((dirtyFlags & 0x24040L) != 0L) {
                ObservableBoolean writerUnfriendedObservable;
                if (profileItemReply != null) {
                    writerUnfriendedObservable = profileItemReply.getWriterUnfriended();
                } else {
                    writerUnfriendedObservable = null;
                }
                updateRegistration(6, writerUnfriendedObservable);
                if (writerUnfriendedObservable != null) {
                    writerUnfriended = writerUnfriendedObservable.get();
                } else {
                    writerUnfriended = false;
                }
            } else {
                writerUnfriended = false;
            }
            // canReport is read when the item, canEdit, canReport or canDelete changes, because
            // all four feed the more icon's visibility. The decision bit it sets, 0x200000 for
            // true or 0x100000 for false, then controls whether canDelete is read at all.
            long canReportFlags = dirtyFlags & 0x26102L;
            if (canReportFlags != 0L) {
                ObservableBoolean canReportObservable;
                if (profileItemReply != null) {
                    canReportObservable = profileItemReply.getCanReport();
                } else {
                    canReportObservable = null;
                }
                updateRegistration(8, canReportObservable);
                if (canReportObservable != null) {
                    canReport = canReportObservable.get();
                } else {
                    canReport = false;
                }
                if (canReportFlags != 0L) {
                    if (canReport) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                canReport = false;
            }
            // The writer is looked up only when the item, a full rebind or one of its four
            // observables (slots 2, 3, 7 and 12) is dirty. Each writer field below then checks its
            // own narrower mask.
            if ((0x2508cL & dirtyFlags) != 0L) {
                ReplyWriterInfo profileItemReplyWriter;
                if (profileItemReply != null) {
                    profileItemReplyWriter = profileItemReply.getWriter();
                } else {
                    profileItemReplyWriter = null;
                }
                if ((dirtyFlags & 0x24004L) != 0L) {
                    ObservableField<String> writerNameObservable;
                    if (profileItemReplyWriter != null) {
                        writerNameObservable = profileItemReplyWriter.getName();
                    } else {
                        writerNameObservable = null;
                    }
                    updateRegistration(2, writerNameObservable);
                    if (writerNameObservable != null) {
                        writerName = writerNameObservable.get();
                    } else {
                        writerName = null;
                    }
                } else {
                    writerName = null;
                }
                if ((dirtyFlags & 0x24008L) != 0L) {
                    ObservableField<String> profileImageBadgeUrlObservable;
                    if (profileItemReplyWriter != null) {
                        profileImageBadgeUrlObservable = profileItemReplyWriter.getProfileImageBadgeUrl();
                    } else {
                        profileImageBadgeUrlObservable = null;
                    }
                    updateRegistration(3, profileImageBadgeUrlObservable);
                    if (profileImageBadgeUrlObservable != null) {
                        writerProfileImageBadgeUrl = profileImageBadgeUrlObservable.get();
                    } else {
                        writerProfileImageBadgeUrl = null;
                    }
                } else {
                    writerProfileImageBadgeUrl = null;
                }
                if ((dirtyFlags & 0x24080L) != 0L) {
                    ObservableField<String> nameBadgeUrlObservable;
                    if (profileItemReplyWriter != null) {
                        nameBadgeUrlObservable = profileItemReplyWriter.getNameBadgeUrl();
                    } else {
                        nameBadgeUrlObservable = null;
                    }
                    updateRegistration(7, nameBadgeUrlObservable);
                    if (nameBadgeUrlObservable != null) {
                        writerNameBadgeUrl = nameBadgeUrlObservable.get();
                    } else {
                        writerNameBadgeUrl = null;
                    }
                    // The name badge counts as visible whenever its URL is non-null, so an empty
                    // string still shows it.
                    if (writerNameBadgeUrl != null) {
                        writerNameBadgeUrlVisible = true;
                    } else {
                        writerNameBadgeUrlVisible = false;
                    }
                } else {
                    writerNameBadgeUrl = null;
                    writerNameBadgeUrlVisible = false;
                }
                if ((dirtyFlags & 0x25000L) != 0L) {
                    ObservableField<String> profileImageObservable;
                    if (profileItemReplyWriter != null) {
                        profileImageObservable = profileItemReplyWriter.getProfileImage();
                    } else {
                        profileImageObservable = null;
                    }
                    updateRegistration(12, profileImageObservable);
                    if (profileImageObservable != null) {
                        writerProfileImage = profileImageObservable.get();
                    } else {
                        writerProfileImage = null;
                    }
                } else {
                    writerProfileImage = null;
                }
            } else {
                writerNameBadgeUrl = null;
                writerProfileImage = null;
                writerName = null;
                writerProfileImageBadgeUrl = null;
                writerNameBadgeUrlVisible = false;
            }
            // haveMine feeds only verifiedIcon's selected state.
            if ((dirtyFlags & 0x24200L) != 0L) {
                ObservableBoolean haveMineObservable;
                if (profileItemReply != null) {
                    haveMineObservable = profileItemReply.getHaveMine();
                } else {
                    haveMineObservable = null;
                }
                updateRegistration(9, haveMineObservable);
                if (haveMineObservable != null) {
                    haveMine = haveMineObservable.get();
                } else {
                    haveMine = false;
                }
            } else {
                haveMine = false;
            }
            if ((dirtyFlags & 0x24400L) != 0L) {
                ObservableField<Date> updatedAtObservable;
                if (profileItemReply != null) {
                    updatedAtObservable = profileItemReply.getUpdatedAt();
                } else {
                    updatedAtObservable = null;
                }
                updateRegistration(10, updatedAtObservable);
                if (updatedAtObservable != null) {
                    updatedAt = updatedAtObservable.get();
                } else {
                    updatedAt = null;
                }
            } else {
                updatedAt = null;
            }
            long deletedFlags = dirtyFlags & 0x24800L;
            if (deletedFlags != 0L) {
                ObservableBoolean deletedObservable;
                if (profileItemReply != null) {
                    deletedObservable = profileItemReply.getDeleted();
                } else {
                    deletedObservable = null;
                }
                updateRegistration(11, deletedObservable);
                if (deletedObservable != null) {
                    deleted = deletedObservable.get();
                } else {
                    deleted = false;
                }
                // Sets 0x20000000 when deleted is true and 0x10000000 when it is false. The false
                // bit is what runs the blinded check below, so blinded is read only for replies
                // that are not deleted.
                if (deletedFlags != 0L) {
                    if (deleted) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                deleted = false;
            }
        } else {
            profileItemReply = null;
            deleted = false;
            haveMine = false;
            updatedAt = null;
            writerProfileImage = null;
            writerName = null;
            likeCount = null;
            likeCountString = null;
            canReport = false;
            canReact = false;
            likeCountValue = null;
            canReply = false;
            writerUnfriended = false;
            writerProfileImageBadgeUrl = null;
            writerNameBadgeUrlVisible = false;
            writerNameBadgeUrl = null;
        }
        CharSequence updatedAtText;
        // The relative time text is rebuilt whenever updatedAt, the item or a full rebind is
        // dirty. updatedAt may be null here, and that null goes to RelativeDateFormatter
        // unchanged.
        if ((dirtyFlags & 0x24400L) != 0L) {
            updatedAtText = RelativeDateFormatter.formatRelativeTime(getRoot().getContext().getResources(), updatedAt);
        } else {
            updatedAtText = null;
        }
        // Example: setSelected(true) alone leaves dirtyFlags at 0x8000, which matches 0x28000.
        // Only this background is resolved, as Drawables.selectedBackground from the theme, and it
        // is written to profileImageLayout.
        long selectedFlags = dirtyFlags & 0x28000L;
        Drawable profileImageBackground;
        if (selectedFlags != 0L) {
            if (selectedFlags != 0L) {
                dirtyFlags |= selected ? 33554432L : 16777216L;
            }
            profileImageBackground = ThemeResources.getDrawable(profileImageLayout.getContext(), selected ? Drawables.selectedBackground : Drawables.defaultBackground);
        } else {
            profileImageBackground = null;
        }
        boolean deletedOrBlinded;
        // getBlinded is a plain getter, not an observable, so it is never registered. A blinded
        // change shows only after something else marks the item, deleted or a full rebind dirty.
        if ((dirtyFlags & 0x10000000L) != 0L && profileItemReply != null) {
            deletedOrBlinded = profileItemReply.getBlinded();
        } else {
            deletedOrBlinded = false;
        }
        boolean canReportOrDelete;
        // Runs only when canReport was false (0x100000), so canReportOrDelete first takes
        // canDelete here, and slot 1 is registered only on this path. The step below raises the
        // value to true when canReport was true.
        if ((dirtyFlags & 0x100000L) != 0L) {
            ObservableBoolean canDeleteObservable;
            if (profileItemReply != null) {
                canDeleteObservable = profileItemReply.getCanDelete();
            } else {
                canDeleteObservable = null;
            }
            updateRegistration(1, canDeleteObservable);
            if (canDeleteObservable != null) {
                canReportOrDelete = canDeleteObservable.get();
            } else {
                canReportOrDelete = false;
            }
        } else {
            canReportOrDelete = false;
        }
        boolean likeCountVisible;
        // The like count shows only when canReact is true (0x800000) and the count is above zero.
        // safeUnbox turns a null count into 0. Example: a count of 3 with canReact true gives
        // visible, while a count of 0 or null gives hidden.
        if ((dirtyFlags & 0x800000L) != 0L) {
            if (profileItemReply != null) {
                likeCount = profileItemReply.getLikeCount();
            }
            updateRegistration(4, likeCount);
            if (ViewDataBinding.safeUnbox(likeCount != null ? likeCount.get() : likeCountValue) > 0) {
                likeCountVisible = true;
            } else {
                likeCountVisible = false;
            }
        } else {
            likeCountVisible = false;
        }
        // Combines the two reads into canReportOrDelete = canReport || canDelete, recorded as
        // 0x80000 when true and 0x40000 when false.
        long canReportOrDeleteFlags = dirtyFlags & 0x26102L;
        if (canReportOrDeleteFlags != 0L) {
            if (canReport) {
                canReportOrDelete = true;
            }
            if (canReportOrDeleteFlags != 0L) {
                if (canReportOrDelete) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            canReportOrDelete = false;
        }
        // The dateView visibility write uses the same 0x24011 mask, so this final value is the one
        // applied. It is false whenever canReact is false.
        if ((dirtyFlags & 0x24011L) == 0L || !canReact) {
            likeCountVisible = false;
        }
        // deletedOrBlinded becomes deleted || blinded. True dims the content text with
        // Colors.dimmedText; false uses Colors.defaultText.
        long contentColorFlags = dirtyFlags & 0x24800L;
        int contentTextColor;
        if (contentColorFlags != 0L) {
            if (deleted) {
                deletedOrBlinded = true;
            }
            if (contentColorFlags != 0L) {
                dirtyFlags |= deletedOrBlinded ? 134217728L : 67108864L;
            }
            contentTextColor = ViewDataBinding.getColorFromResource(contentView, deletedOrBlinded ? Colors.dimmedText : Colors.defaultText);
        } else {
            contentTextColor = 0;
        }
        boolean moreVisible;
        // Runs only when neither report nor delete is allowed (0x40000), so canEdit alone decides
        // the more icon in that case. When report or delete is allowed, canEdit is neither read
        // nor registered.
        if ((dirtyFlags & 0x40000L) != 0L) {
            ObservableBoolean canEditObservable;
            if (profileItemReply != null) {
                canEditObservable = profileItemReply.getCanEdit();
            } else {
                canEditObservable = null;
            }
            updateRegistration(13, canEditObservable);
            if (canEditObservable != null) {
                moreVisible = canEditObservable.get();
            } else {
                moreVisible = false;
            }
        } else {
            moreVisible = false;
        }
        // moreVisible ends as canReportOrDelete || canEdit. The same 0x26102 mask guards the
        // moreIcon write, so the icon shows whenever report, delete or edit is allowed.
        long moreVisibleFlags = dirtyFlags & 0x26102L;
        if (moreVisibleFlags != 0L) {
            if (canReportOrDelete) {
                moreVisible = true;
            }
        } else {
            moreVisible = false;
        }
        // Each view write below is guarded by the mask of the values it uses, so an unrelated
        // change leaves that view untouched. The name badge URL both sets profileImage's
        // visibility and is loaded into it.
        if ((dirtyFlags & 0x24080L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(profileImage, writerNameBadgeUrlVisible);
            ImageViewBindingAdapterKt.loadImage(profileImage, writerNameBadgeUrl, null, null, null, null, null, null, null, null, java.lang.Boolean.TRUE, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x24800L) != 0L) {
            contentView.setTextColor(contentTextColor);
        }
        if ((dirtyFlags & 0x24040L) != 0L) {
            // bindReplyBody receives the whole reply plus writerUnfriended. It re-runs only when
            // that flag, the item or a full rebind is dirty, not when other reply fields change.
            ReplyViewKt.bindReplyBody(contentView, profileItemReply, writerUnfriended);
        }
        if ((dirtyFlags & 0x24008L) != 0L) {
            ImageViewBindingAdapterKt.loadImage(badgeView, writerProfileImageBadgeUrl, null, null, null, null, null, null, null, null, java.lang.Boolean.TRUE, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x28000L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(profileImageLayout, profileImageBackground);
        }
        if (moreVisibleFlags != 0L) {
            ViewExtensionsKt.setVisibleOrGone(moreIcon, moreVisible);
        }
        // The click listeners depend on no variable, so they are attached only on a full rebind
        // (0x20000), which the constructor's invalidateAll ensures for the first pass. Tap ids
        // are: avatarView 1, moreIcon 2, replyCountView 3, verifiedIcon 4, dateView 5, nameView 6.
        if ((dirtyFlags & 0x20000L) != 0L) {
            ViewExtensionsKt.setClickListener(moreIcon, this.onClickLiAndroidViewViewOnClickListener2, null);
            ViewExtensionsKt.setClickListener(nameView, this.onClickLiAndroidViewViewOnClickListener6, null);
            ViewExtensionsKt.setClickListener(verifiedIcon, this.onClickLiAndroidViewViewOnClickListener4, null);
            ViewExtensionsKt.setClickListener(dateView, this.onClickLiAndroidViewViewOnClickListener5, null);
            ViewExtensionsKt.setClickListener(avatarView, this.onClickLiAndroidViewViewOnClickListener1, null);
            ViewExtensionsKt.setClickListener(replyCountView, this.onClickLiAndroidViewViewOnClickListener3, null);
        }
        // nameView's visibility follows canReply. verifiedIcon's visibility follows canReact, and
        // its selected state comes from haveMine.
        if ((dirtyFlags & 0x24020L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(nameView, canReply);
        }
        if ((dirtyFlags & 0x24001L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(verifiedIcon, canReact);
        }
        if ((dirtyFlags & 0x24200L) != 0L) {
            verifiedIcon.setSelected(haveMine);
        }
        // dateView carries the formatted like count, countView the relative update time,
        // avatarView the writer's profile image and replyCountView the writer's name.
        if ((dirtyFlags & 0x24010L) != 0L) {
            TextViewBindingAdapter.setText(dateView, likeCountString);
        }
        if ((dirtyFlags & 0x24011L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(dateView, likeCountVisible);
        }
        if ((dirtyFlags & 0x24400L) != 0L) {
            TextViewBindingAdapter.setText(countView, updatedAtText);
        }
        if ((dirtyFlags & 0x25000L) != 0L) {
            ImageViewBindingAdapterKt.loadImage(avatarView, writerProfileImage, null, null, null, null, null, null, null, null, java.lang.Boolean.TRUE, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x24004L) != 0L) {
            TextViewBindingAdapter.setText(replyCountView, writerName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int _internalCallbackId, android.view.View source) {
        // Reads the presenter and the item at click time, so a tap always uses the latest values
        // set; if either is null, the tap does nothing. Each id passes the item's reply to one
        // listener method: 1 onReplyLikeChanged, 2 onReplyCancel, 3 onReplySelected, 4
        // onReplyMore, 5 onReplyDelete, 6 onReplyEdit. Any other id matches no case and has no
        // effect.
        switch(_internalCallbackId) {
            case 1:
            {
                ReplyItemListener presenter = this.avatarHandler;
                ReplyItem.ParentReplyItem profileItem = this.profileHandler;
                if (presenter != null) {
                    if ((profileItem) != (null)) {
                        presenter.onReplyLikeChanged(profileItem.getReply());
                    }
                }
                break;
            }
            case 2:
            {
                ReplyItemListener presenter = this.avatarHandler;
                ReplyItem.ParentReplyItem profileItem = this.profileHandler;
                if (presenter != null) {
                    if ((profileItem) != (null)) {
                        presenter.onReplyCancel(profileItem.getReply());
                    }
                }
                break;
            }
            case 3:
            {
                ReplyItemListener presenter = this.avatarHandler;
                ReplyItem.ParentReplyItem profileItem = this.profileHandler;
                if (presenter != null) {
                    if ((profileItem) != (null)) {
                        presenter.onReplySelected(profileItem.getReply());
                    }
                }
                break;
            }
            case 4:
            {
                ReplyItemListener presenter = this.avatarHandler;
                ReplyItem.ParentReplyItem profileItem = this.profileHandler;
                if (presenter != null) {
                    if ((profileItem) != (null)) {
                        presenter.onReplyMore(profileItem.getReply());
                    }
                }
                break;
            }
            case 5:
            {
                ReplyItemListener presenter = this.avatarHandler;
                ReplyItem.ParentReplyItem profileItem = this.profileHandler;
                if (presenter != null) {
                    if ((profileItem) != (null)) {
                        presenter.onReplyDelete(profileItem.getReply());
                    }
                }
                break;
            }
            case 6:
            {
                ReplyItemListener presenter = this.avatarHandler;
                ReplyItem.ParentReplyItem profileItem = this.profileHandler;
                if (presenter != null) {
                    if ((profileItem) != (null)) {
                        presenter.onReplyEdit(profileItem.getReply());
                    }
                }
                break;
            }
        }
    }
}
