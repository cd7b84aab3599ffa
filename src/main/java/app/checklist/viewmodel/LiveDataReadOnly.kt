package app.checklist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The same LiveData, handed out under its read-only type so callers cannot set values.
 */
fun <T> MutableLiveData<T>.immutable(): LiveData<T> = this

fun <T> MutableLiveData<T>.asReadOnly(): LiveData<T> = this
