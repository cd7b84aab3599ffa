/*
 * Final class with no fields or methods beyond its implicit public constructor.
 */
package com.telretec.triple.view;

public final class ViewPlaceholder {
}
