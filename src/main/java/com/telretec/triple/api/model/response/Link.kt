/*
 * Serializable, cloneable link with a required href, while the id, labels, image and target are
 * optional and default to null.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Link(
    val id: String? = null,
    val label: String? = null,
    val sublabel: String? = null,
    val href: String,
    val image: Image? = null,
    val target: String? = null,
) : Serializable, Cloneable {

    /**
     * Makes clone public; super.clone makes a shallow copy, so the clone shares the same image.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
