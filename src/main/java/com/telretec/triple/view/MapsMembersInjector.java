/*
 * Declares one method that receives a MapsActivity for member injection.
 */
package com.telretec.triple.view;

public interface MapsMembersInjector {
  void injectMaps(MapsActivity mapsActivity);
}
