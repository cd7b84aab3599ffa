/*
 * Remembers the result of l_2.a and rebuilds it only when the state or reverseScrolling changes.
 */
package pager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import j0.x0_2

import k0.c1_2
import k0.l_2

@Composable
fun rememberPagerSemanticState(
    state: c1_2,
    reverseScrolling: Boolean,
): x0_2 =
    remember(state, reverseScrolling) {
        l_2.a(state, reverseScrolling)
    }
