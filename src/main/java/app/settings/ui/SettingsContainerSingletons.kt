/*
 * Holds shared empty composable lambdas, one per val, so every use passes the same instance rather
 * than a new lambda.
 */
package app.settings.ui

import androidx.compose.runtime.Composable

/** Empty composable contents used by SettingsContainer. */
object SettingsContainerSingletons {
    val emptyContentLine23: @Composable () -> Unit = {}
    val emptyContentLine24: @Composable () -> Unit = {}
    val emptyContentLine25: @Composable () -> Unit = {}
    val emptyContentLine68: @Composable () -> Unit = {}
    val emptyContentLine69: @Composable () -> Unit = {}
    val emptyContentLine107: @Composable () -> Unit = {}
    val emptyContentLine108: @Composable () -> Unit = {}
}
