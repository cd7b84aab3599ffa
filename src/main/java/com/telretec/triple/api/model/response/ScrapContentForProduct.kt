/*
 * Scrap content whose source is a Product, fixed to type TNA.
 */
package com.telretec.triple.api.model.response

class ScrapContentForProduct : ScrapContent<Product>(ScrapType.TNA)
