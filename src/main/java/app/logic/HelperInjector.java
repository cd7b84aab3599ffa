/*
 * Assigns a TypedObjectRepository to a TripContentLogic's repository field, replacing any earlier
 * one.
 */
package app.logic;

import app.persistence.TypedObjectRepository;

public final class HelperInjector {
  public static void setRepository(TripContentLogic instance, TypedObjectRepository repository) {
    instance.repository = repository;
  }
}
