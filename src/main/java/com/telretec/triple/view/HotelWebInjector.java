package com.telretec.triple.view;

/**
 * HotelWebHostBase casts u1() to this type to inject HotelWebActivity.
 */
public interface HotelWebInjector {

    void injectHotelWebActivity(HotelWebActivity activity);

}
