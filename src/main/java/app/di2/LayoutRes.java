package app.di2;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class LayoutRes {
    public static final int layout_service_main_section_header = R.layout.layout_service_main_section_header;
}
