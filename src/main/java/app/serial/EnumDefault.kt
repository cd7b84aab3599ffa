/*
 * Marks the enum constant that EnumNameSerializer falls back to for unmatched text.
 */
package app.serial

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class EnumDefault
