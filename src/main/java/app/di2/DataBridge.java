package app.di2;

/**
 * Has no body; the concrete subclass supplies every inherited abstract method.
 */
public abstract class DataBridge implements
    u10.e_2,
    y10.c_2.d_2,
    c20.a_2 {
}
