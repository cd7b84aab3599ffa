/*
 * Scrap content whose source is a Restaurant, fixed to type RESTAURANT.
 */
package com.telretec.triple.api.model.response

class ScrapContentForRestaurant : ScrapContent<Restaurant>(ScrapType.RESTAURANT)
