/*
 * Declares a tap on a post together with its list position.
 */
package app.feature.date

import com.telretec.triple.api.model.response.community.Post

interface PostClickListener {
    fun onPostClicked(post: Post, position: Int)
}
