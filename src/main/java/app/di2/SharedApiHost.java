package app.di2;

/**
 * Has no body; the concrete subclass supplies every inherited abstract method.
 */
public abstract class SharedApiHost implements
    u10.b_2,
    z10.a_2.a_3,
    z10.b_2.d_2,
    c20.a_2 {
}
