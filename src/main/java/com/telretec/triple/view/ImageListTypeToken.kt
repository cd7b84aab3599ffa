/*
 * Captures the generic type List<Image> so Gson can deserialize image lists.
 */
package com.telretec.triple.view

import com.google.gson.reflect.TypeToken
import com.telretec.triple.api.model.response.Image

class ImageListTypeToken : TypeToken<List<Image>>()
