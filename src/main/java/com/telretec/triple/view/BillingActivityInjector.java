/*
 * Static setters that write a Gson instance and a UrlPolicy straight into BillingActivity fields.
 */
package com.telretec.triple.view;

import app.logic.UrlPolicy;

import com.google.gson.Gson;

public final class BillingActivityInjector {
    public static void injectGson(BillingActivity instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectBillingRepository(BillingActivity instance, UrlPolicy repository) {
        // The UrlPolicy is stored in billingHostProvider.
        instance.billingHostProvider = repository;
    }
}
