/*
 * Declares one inject call that takes a DeepLinkMediaViewerFragment.
 */
package app.media.viewer;

public interface ViewerComponent {
  void inject(DeepLinkMediaViewerFragment fragment);
}
