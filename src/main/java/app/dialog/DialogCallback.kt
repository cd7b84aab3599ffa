package app.dialog

import android.os.Bundle

/**
 * A dialog or fragment that reads its arguments: BaseDialogFragment calls [injectExtras] with
 * them as its view is created. Implementations override the hook under one of the names below;
 * each name leads to the next, so the overridden one runs.
 */
interface DialogCallback {
    fun injectExtras(bundle: Bundle?) = readArguments(bundle)
    fun readArguments(bundle: Bundle?) = readExtras(bundle)
    fun readExtras(bundle: Bundle?) = applyArguments(bundle)
    fun applyArguments(bundle: Bundle?) = onArguments(bundle)
    fun onArguments(bundle: Bundle?) = restoreArguments(bundle)
    fun restoreArguments(bundle: Bundle?) = restoreState(bundle)
    fun restoreState(bundle: Bundle?) {}
}
