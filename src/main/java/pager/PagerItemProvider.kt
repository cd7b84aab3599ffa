/*
 * Holds a pager's optional per-page key function and its composable page content, returned by
 * itemContent.
 */
package pager

import androidx.compose.runtime.Composable

import j0.o_2

import k0.q0_2

class PagerItemProvider(
    override val key: ((Int) -> Any)?,
    private val content: @Composable q0_2.(page: Int) -> Unit,
) : o_2.a_2 {

    fun itemContent() = content
}
