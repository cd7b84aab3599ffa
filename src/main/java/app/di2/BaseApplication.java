package app.di2;

import android.app.Application;

/**
 * SotoApplication's base: the application that the Hilt-style bases ask for their component.
 */
public abstract class BaseApplication extends Application {
}
