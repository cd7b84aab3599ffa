/*
 * Abstract base joining Component, CardVisitor and the Hilt GeneratedComponent marker, with no
 * members of its own.
 */
package app.di2;

import cards.injection.CardVisitor;
import cards.injection.Component;

public abstract class CardComponentBase implements
    Component,
    CardVisitor,
    dagger.hilt.internal.GeneratedComponent {
}
