/*
 * Binds the generic Document type to Article as its type argument.
 */
package com.telretec.triple.api.model.response

class ArticleDocument : Document<Article>()
