package app.servicemain

class LayoutParams(
    layoutStyle: OfflinePackDialogConfig,
    val hasOfflinePack: Boolean
) {
    /**
     * Chooses the OfflinePackPromptDialog config when networkError is true, otherwise OfflinePackConfirmDialog, passing
     * hasOfflinePack to both.
     */
    constructor(networkError: Boolean, hasOfflinePack: Boolean) : this(
        if (networkError) OfflinePackDialogConfig.OfflinePackPromptDialog(hasOfflinePack) else OfflinePackDialogConfig.OfflinePackConfirmDialog(hasOfflinePack),
        hasOfflinePack
    )

    /**
     * Sizes are copied once here; the style object itself is not kept.
     */
    val width: Int = layoutStyle.icon
    val height: Int = layoutStyle.title
    val margin: Int = layoutStyle.message
    val padding: Int = layoutStyle.buttonText
}
