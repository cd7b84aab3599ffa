package app.resources;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class StringResources {
    public static final int clipProviderOthersCount = R.string.clipProviderOthersCount;
    public static final int search = R.string.search;
}
