/*
 * Names the experiment types; each name, lowercased, ends the event names that the experiment
 * actions send.
 */
package experiment

enum class ExperimentType {
    A,
    B,
    C,
    D,
    E
}
