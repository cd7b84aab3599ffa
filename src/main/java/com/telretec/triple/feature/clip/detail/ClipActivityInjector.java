/*
 * Contract the activity component is cast to when injecting ClipActivity.
 */
package com.telretec.triple.feature.clip.detail;

public interface ClipActivityInjector {

    void injectActivity(ClipActivity activity);
}
