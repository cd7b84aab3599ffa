package com.telretec.triple

import android.content.Context
import android.content.pm.Signature
import android.content.pm.SigningInfo
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Gives this build a certificate that isn't the maker's: the app's signature check then shows its invalid-app dialog. */
fun Context.signAsForeignBuild() {
    val signingInfo = ReflectionHelpers.callConstructor(SigningInfo::class.java)
    shadowOf(signingInfo).setSignatures(arrayOf(Signature("0102030405")))
    shadowOf(packageManager).getInternalMutablePackageInfo(packageName).signingInfo = signingInfo
}
