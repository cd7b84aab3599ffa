package cards.injection

import androidx.work.WorkerFactory

interface WorkerFactoryProvider {
    /**
     * Single accessor; implementations decide whether the WorkerFactory is shared.
     */
    fun getWorkerFactory(): WorkerFactory
}
