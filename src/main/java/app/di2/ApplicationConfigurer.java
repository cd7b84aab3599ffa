/*
 * Declares a callback contract whose single method receives a SotoApplication to configure.
 */
package app.di2;

import com.telretec.triple.SotoApplication;

public interface ApplicationConfigurer {
    void configure(SotoApplication application);
}
