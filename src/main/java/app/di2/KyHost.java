package app.di2;

import app.fcm.inject.FcmServiceInjector;

/**
 * Has no body; the concrete subclass supplies every inherited abstract method.
 */
public abstract class KyHost implements
    FcmServiceInjector,
    u10.d_2,
    c20.a_2 {
}
