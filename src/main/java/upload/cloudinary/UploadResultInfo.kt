/*
 * Lets callers check whether an upload produced media without knowing the result type.
 */
package upload.cloudinary

interface UploadResultInfo {

    fun hasMedia(): Boolean
}
