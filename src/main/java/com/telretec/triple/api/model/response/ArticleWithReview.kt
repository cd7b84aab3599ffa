/*
 * Binds the generic HasReview type to Article as its type argument.
 */
package com.telretec.triple.api.model.response

class ArticleWithReview : HasReview<Article>()
