package app.di

import androidx.lifecycle.Observer
import app.checklist.viewmodel.ErrorResult

/**
 * Lets one object act as a LiveData observer, a plain throwable callback and an e70.m0_2.
 */
interface ErrorHandler : Observer<ErrorResult<out Throwable>>, Function1<Throwable, Unit>, e70.m0_2
