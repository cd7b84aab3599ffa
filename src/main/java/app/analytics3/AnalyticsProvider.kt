/*
 * Lists two analytics providers as enum constants, FIREBASE and APPSFLYER.
 */
package app.analytics3

enum class AnalyticsProvider {
    FIREBASE, APPSFLYER
}
