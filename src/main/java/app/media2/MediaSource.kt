/*
 * Abstracts querying local media, either as a flat list or grouped into folders.
 */
package app.media2

import app.localmedia.Folder
import app.localmedia.LocalMedia

interface MediaSource {
    fun queryMedia(query: MediaQuery): List<LocalMedia>

    fun queryFolders(query: MediaQuery, nameForAll: String): List<Folder>
}
