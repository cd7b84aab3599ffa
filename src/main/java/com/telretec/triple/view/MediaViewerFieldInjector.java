/*
 * Single static setter that stores a Gson instance in the gson field of MediaViewerActivity.
 */
package com.telretec.triple.view;

import com.google.gson.Gson;

public final class MediaViewerFieldInjector {
    public static void injectMediaGson(MediaViewerActivity newInstance, Gson gson) {
        newInstance.gson = gson;
    }
}
