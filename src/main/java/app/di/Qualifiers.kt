/*
 * Runtime retention keeps each qualifier readable by reflection while the app runs; with source or
 * binary retention, a reflective lookup could not see it.
 */
package app.di

import javax.inject.Qualifier

// Qualifiers of the app/di provide functions (they tell apart providers of the same type).

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IoScope

/**
 * A request under DefaultScope is matched only by a provider with DefaultScope, not by an IoScope
 * one.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultScope

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LinkageApp

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ContentWriteExperimentSpec

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AnalyticsConfig

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AllowMalformedUrls

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultUrl

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UserActionAgents
