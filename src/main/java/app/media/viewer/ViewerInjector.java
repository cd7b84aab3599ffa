/*
 * Declares one inject call that takes a MediaViewerFragment.
 */
package app.media.viewer;

public interface ViewerInjector {
  void inject(MediaViewerFragment fragment);
}
