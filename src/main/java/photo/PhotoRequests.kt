package photo

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.GraphRequest
import java.io.File
import java.io.FileNotFoundException
import com.telretec.triple.util.JsonUtils
import sdk.HttpMethod
import sdk.IllegalImageUriException

object PhotoRequests {

    /**
     * Creates a new Request configured to upload an Image to create a staging resource.
     *
     * @param accessToken the access token to use, or null
     * @param imageUri    the file:// or content:// Uri pointing to the Image to upload
     * @param callback    a callback that will be called when the request is completed to report
     * success or error
     *
     * @return a Request that is ready to be executed
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun newPhotoRequestFromUri(accessToken: AccessToken?, imageUri: Uri,
                                        callback: GraphRequest.Callback?): GraphRequest {
        val uriPath = imageUri.path
        // File Uris with a path upload through a file descriptor. A file Uri with no path moves on
        // to the content check below.
        if (JsonUtils.isFileUri(imageUri) && uriPath != null) {
            return newPhotoRequestFromFile(accessToken, File(uriPath), callback)
        } else if (!JsonUtils.isContentUri(imageUri)) {
            throw IllegalImageUriException("The image Uri must be either a " +
                    "file:// or content:// Uri")
        }
        // Content Uris are sent as a parcelable resource, always labelled image/png whatever the
        // real format.
        val resource = GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
        // Sized for the single "file" parameter the endpoint receives.
        val parameters = Bundle(1)
        parameters.putParcelable("file", resource)
        // POSTs to the staging endpoint. The callback, if given, receives the success or error.
        return GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST,
                callback)
    }

    /**
     * Creates a new Request configured to upload an Image to create a staging resource.
     *
     * @param accessToken the access token to use, or null
     * @param file        the file to upload
     * @param callback    a callback that will be called when the request is completed to report
     * success or error
     *
     * @return a Request that is ready to be executed
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun newPhotoRequestFromFile(accessToken: AccessToken?, file: File?,
                                         callback: GraphRequest.Callback?): GraphRequest {
        // Opened at once, read-only, so a missing file throws FileNotFoundException before any
        // request is built.
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val resource = GraphRequest.ParcelableResourceWithMimeType(descriptor, "image/png")
        val parameters = Bundle(1)
        parameters.putParcelable("file", resource)
        return GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST,
                callback)
    }
}
