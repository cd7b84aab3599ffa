package app.error5

import app.api.ApiException

class WrappedException(exception: ApiException) : BaseException()
