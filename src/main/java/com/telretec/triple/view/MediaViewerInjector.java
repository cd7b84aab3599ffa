/*
 * Interface with one method, inject, that takes a MediaViewerActivity.
 */
package com.telretec.triple.view;

public interface MediaViewerInjector {
    void inject(MediaViewerActivity activity);
}
