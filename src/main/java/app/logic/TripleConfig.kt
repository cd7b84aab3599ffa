package app.logic

/** The remote/app configuration values; callers name them under either name. */
typealias TripleConfig = ConfigValues
