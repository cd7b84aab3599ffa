/*
 * Builds and commits one fragment transaction through a small fluent builder. The factory
 * functions choose the FragmentManager and the tag; with no explicit tag, the fragment's class
 * name is used. Each builder opens its own transaction as soon as it is constructed. Calls such as
 * into, withAnimations and addToBackStack add to that pending transaction, and a commit call then
 * applies it. One builder should therefore be committed only once.
 */
package io

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.core.os.bundleOf
import app.logging.Logger

object FragmentTransactionHelper {
    fun forActivity(activity: FragmentActivity, fragment: Fragment): FragmentTransactionBuilder {
        return FragmentTransactionBuilder(activity.supportFragmentManager, fragment, fragment::class.java.name)
    }

    fun forActivityWithTag(activity: FragmentActivity, fragment: Fragment, tag: String?): FragmentTransactionBuilder {
        return FragmentTransactionBuilder(activity.supportFragmentManager, fragment, tag)
    }

    fun forManager(manager: FragmentManager, fragment: Fragment): FragmentTransactionBuilder {
        return FragmentTransactionBuilder(manager, fragment, fragment::class.java.name)
    }

    class FragmentTransactionBuilder(
        manager: FragmentManager,
        private val fragment: Fragment,
        private val tag: String?
    ) {
        /**
         * Assigned in the init block, so every builder owns a fresh transaction from the manager
         * it was given.
         */
        private val transaction: FragmentTransaction

        fun into(containerViewId: Int): FragmentTransactionBuilder {
            // Each call queues another add with the same fragment and tag, so calling it twice
            // adds the same fragment twice.
            transaction.add(containerViewId, fragment, tag)
            return this
        }

        fun intoContent(): FragmentTransactionBuilder {
            return into(android.R.id.content)
        }

        fun withArguments(arguments: Bundle): FragmentTransactionBuilder {
            // Sets the bundle directly on the fragment instance and replaces any arguments it
            // already had; call this before committing.
            fragment.arguments = arguments
            return this
        }

        fun withPairs(vararg pairs: Pair<String, Any>): FragmentTransactionBuilder {
            return withArguments(bundleOf(*pairs))
        }

        /**
         * Returns the back-stack entry id when addToBackStack was used, or a negative value
         * otherwise; returns -1 when commit throws, for example after state was saved.
         */
        fun commitSafely(): Int {
            return try {
                transaction.commit()
            } catch (e: IllegalStateException) {
                Logger.error(e)
                -1
            }
        }

        fun commitAllowingStateLoss(): Int {
            return transaction.commitAllowingStateLoss()
        }

        fun addToBackStack(): FragmentTransactionBuilder {
            transaction.addToBackStack(tag)
            return this
        }

        /**
         * Queues a remove on the same pending transaction and commits it. Any add or animation
         * already queued on this builder is committed with it.
         */
        fun removeFragmentNow() {
            if (fragment.isAdded) {
                try {
                    transaction.remove(fragment).commit()
                } catch (e: IllegalStateException) {
                    Logger.error(e)
                }
            }
        }

        fun withAnimations(enter: Int, exit: Int): FragmentTransactionBuilder {
            // The same pair is reused as the pop animations, so going back plays the enter and
            // exit animations again.
            transaction.setCustomAnimations(enter, exit, enter, exit)
            return this
        }

        init {
            transaction = manager.beginTransaction()
        }
    }
}
