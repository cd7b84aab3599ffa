package app.ext

import w8.i_2
import w8.l0_2
import w8.w_2

val l0_2.a_2.defaultConfig: l0_2
    get() = l0_2(pageSize = defaultPageSize, initialLoadSize = defaultPageSize)

val l0_2.a_2.defaultPageSize: Int
    get() = 20

/**
 * Checks d(), then c(), then a(); the first non-null b() is returned.
 */
fun i_2.extractError(): Throwable? {
    (d() as? w_2.a_2)?.b()?.let {
        return it
    }

    (c() as? w_2.a_2)?.b()?.let {
        return it
    }

    (a() as? w_2.a_2)?.b()?.let {
        return it
    }

    return null
}
