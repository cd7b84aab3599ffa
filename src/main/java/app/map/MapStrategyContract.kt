package app.map

/**
 * Marks the map strategies that need a destination: the map screen closes when it opens one of
 * them without a destination id.
 */
interface MapStrategyContract
