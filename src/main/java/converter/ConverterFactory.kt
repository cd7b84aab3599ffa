package converter

import retrofit2.Converter

/**
 * The converter factory NetworkModule adds ahead of Gson. Which types it took is not visible in the sources (no API
 * method needs more than Retrofit's built-in converters and Gson), so it takes none and every type goes on to Gson.
 */
class ConverterFactory : Converter.Factory()
