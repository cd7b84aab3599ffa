package app.tracking

import java.io.Serializable
import sl.c_2

/**
 * Implements Serializable; renaming or retyping fields changes its serialized form.
 */
class TrackingConfig : Serializable {

    @c_2("ga")
    private var gaList: List<String>? = null

    @c_2("fa")
    var faMap: Map<String, String>? = null
        private set
}
