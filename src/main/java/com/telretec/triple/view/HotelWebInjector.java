package com.telretec.triple.view;

/**
 * HotelWebHostBase casts generatedComponent() to this type to inject HotelWebActivity.
 */
public interface HotelWebInjector {

    void injectHotelWebActivity(HotelWebActivity activity);

}
