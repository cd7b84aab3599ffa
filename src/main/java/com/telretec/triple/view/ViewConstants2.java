/*
 * Final class with an empty body. It declares no fields or methods and cannot be subclassed.
 */
package com.telretec.triple.view;

public final class ViewConstants2 {}
