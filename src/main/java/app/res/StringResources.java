/*
 * Gathers string resource ids as int constants under their R names; app.resources holds a
 * different StringResources with other members, so the import decides which class a caller gets.
 */
package app.res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class StringResources {
    public static final int extraCountFormat = R.string.extraCountFormat;
    public static final int labelChecked = R.string.labelChecked;
    public static final int labelUnchecked = R.string.labelUnchecked;
    /**
     * Each offlinePack text has a plain entry and a WithPack entry, each with its own id; these
     * constants only name both and do not choose between them.
     */
    public static final int offlinePackButton = R.string.offlinePackButton;
    public static final int offlinePackButtonWithPack = R.string.offlinePackButtonWithPack;
    public static final int offlinePackConfirmMessage = R.string.offlinePackConfirmMessage;
    public static final int offlinePackConfirmMessageWithPack = R.string.offlinePackConfirmMessageWithPack;
    public static final int offlinePackConfirmTitle = R.string.offlinePackConfirmTitle;
    public static final int offlinePackPromptMessage = R.string.offlinePackPromptMessage;
    public static final int offlinePackPromptMessageWithPack = R.string.offlinePackPromptMessageWithPack;
    public static final int offlinePackPromptTitle = R.string.offlinePackPromptTitle;
    public static final int originLabel = R.string.originLabel;
}
