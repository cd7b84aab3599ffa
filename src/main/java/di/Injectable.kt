package di

/**
 * Marks a fragment whose members are injected by its component (DeepLinkMediaViewerFragment, through
 * app.media.viewer.ViewerComponent).
 */
interface Injectable
