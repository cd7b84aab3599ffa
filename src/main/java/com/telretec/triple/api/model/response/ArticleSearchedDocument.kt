/*
 * Binds the generic SearchedDocument type to Article as its type argument.
 */
package com.telretec.triple.api.model.response

class ArticleSearchedDocument : SearchedDocument<Article>()
