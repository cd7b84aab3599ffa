/*
 * Sets the two dependencies of a TripDestinationHistoryLogic by writing its fields directly.
 * Neither setter validates its argument, and a repeat call replaces the previous value.
 */
package app.logic;

import app.persistence.TripDestinationHistoryRepository;

public final class ControllerInjector {
  public static void setDestinationLogic(TripDestinationHistoryLogic instance, DestinationLogic destinationLogic) {
    instance.destinationLogic = destinationLogic;
  }

  public static void setRepository(TripDestinationHistoryLogic instance,
      TripDestinationHistoryRepository repository) {
    instance.repository = repository;
  }
}
