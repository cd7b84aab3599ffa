package app.servicemain

class LayoutParams(
    layoutStyle: ListItem,
    val hasOfflinePack: Boolean
) {
    /**
     * Chooses the NetworkError style when networkError is true, otherwise Normal, passing
     * hasOfflinePack to both.
     */
    constructor(networkError: Boolean, hasOfflinePack: Boolean) : this(
        if (networkError) ListItem.NetworkError(hasOfflinePack) else ListItem.Normal(hasOfflinePack),
        hasOfflinePack
    )

    /**
     * Sizes are copied once here; the style object itself is not kept.
     */
    val width: Int = layoutStyle.width
    val height: Int = layoutStyle.height
    val margin: Int = layoutStyle.margin
    val padding: Int = layoutStyle.padding
}
