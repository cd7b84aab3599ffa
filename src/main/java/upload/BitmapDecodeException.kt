/*
 * Unchecked exception naming the path of a bitmap that could not be decoded.
 */
package upload

class BitmapDecodeException(path: String) : RuntimeException("Cannot decode bitmap: $path")
