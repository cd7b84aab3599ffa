package app.di

import androidx.lifecycle.Observer
import app.checklist.viewmodel.ErrorResult

/**
 * Lets one object act as a LiveData observer, a plain throwable callback and an kotlinx.coroutines.CoroutineExceptionHandler.
 */
interface ErrorHandler : Observer<ErrorResult<out Throwable>>, Function1<Throwable, Unit>, kotlinx.coroutines.CoroutineExceptionHandler
