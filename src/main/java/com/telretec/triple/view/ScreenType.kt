/*
 * Lists the screen types, each tied to a string resource for its screen category. The six place
 * types from SPOT to CUSTOM_POI share the place category.
 */
package com.telretec.triple.view

import com.telretec.triple.R.string as ResourceIds2

enum class ScreenType(val screenCategory: Int) {
    SPOT(ResourceIds2.screenCategoryPlace),
    ATTRACTION(ResourceIds2.screenCategoryPlace),
    RESTAURANT(ResourceIds2.screenCategoryPlace),
    HOTEL(ResourceIds2.screenCategoryPlace),
    MY_HOTEL(ResourceIds2.screenCategoryPlace),
    CUSTOM_POI(ResourceIds2.screenCategoryPlace),
    ALL(ResourceIds2.screenCategoryAll),
    SCRAP_LIST(ResourceIds2.screenCategoryScrapList),
    RESTAURANT_LIST(ResourceIds2.screenCategoryRestaurantList),
    ATTRACTION_LIST(ResourceIds2.screenCategoryAttractionList),
    SEARCH(ResourceIds2.screenCategorySearch),
    BRANCH_LIST(ResourceIds2.screenCategoryBranchList),
    HOTEL_LIST(ResourceIds2.screenCategoryHotelList);

    /**
     * The enum's toString is not overridden, so this returns the lowercased constant name. For
     * example, MY_HOTEL gives "my_hotel".
     */
    fun getLowercaseName(): String {
        return toString().lowercase()
    }
}
