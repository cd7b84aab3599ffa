/*
 * Contract the activity component is cast to when injecting ClipListActivity.
 */
package com.telretec.triple.feature.clip.list;

public interface ClipListActivityInjector {

    void injectActivity(ClipListActivity activity);
}
