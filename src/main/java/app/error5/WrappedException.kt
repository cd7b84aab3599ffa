package app.error5

import com.google.android.gms.common.api.ApiException

class WrappedException(exception: Throwable) : BaseException()
