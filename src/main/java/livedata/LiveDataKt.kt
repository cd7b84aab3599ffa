package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Read-only view of a view model's own MutableLiveData (the same object, typed as LiveData). */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this

/** Same as [asLiveData], under the name some view models use. */
fun <T> MutableLiveData<T>.toLiveData(): LiveData<T> = this
