package app.analytics3

import app.analytics.AnalyticsEvent
import app.logging.Logger
import app.text.toLogString

object Analytics {

    /**
     * Shared empty snapshot, so tracking before any agent is added does nothing.
     */
    private val EMPTY_AGENTS: Array<Agent> = arrayOf()

    /**
     * An agent receives event that went through this tracker and store or send
     * out the event accordingly.
     */
    interface Agent {

        /**
         * Called on every event.
         */
        fun onEvent(event: AnalyticsEvent)

        /**
         * Called on every identify event.
         *
         * @param userId Which user ID should this identify the user as?
         * @param userName Which user name should this identify the user as?
         * @param mileageLevel Current mileage level of user
         */
        fun onIdentify(
            userId: String?,
            userName: String?,
            mileageLevel: Int?
        )
    }

    /**
     * Changed only while holding its own lock; dispatch never reads it directly.
     */
    private val agentList: MutableList<Agent> = mutableListOf()
    /**
     * Copy-on-write snapshot rebuilt after each change, so dispatch iterates without a lock and
     * never sees a half-updated list.
     */
    @Volatile
    private var agents = EMPTY_AGENTS

    @JvmStatic
    fun addAgent(agent: Agent) {
        // The broadcaster forwards to every agent, so adding it would make each event dispatch to
        // itself without end.
        if (agent === broadcaster) {
            throw IllegalArgumentException("Cannot dispatch Tracker into itself.")
        }
        synchronized(agentList) {
            agentList.add(agent)
            agents = agentList.toTypedArray()
        }
    }

    @JvmStatic
    fun addAgents(vararg newAgents: Agent) {
        // Every agent is checked before any is added, so a rejected call adds none of them.
        newAgents.forEach {
            if (it === broadcaster) {
                throw IllegalArgumentException("Cannot dispatch Tracker into itself.")
            }
        }
        synchronized(agentList) {
            // Duplicates are not filtered; an agent added twice gets each event twice.
            agentList.addAll(newAgents)
            agents = agentList.toTypedArray()
        }
    }

    @JvmStatic
    fun track(event: AnalyticsEvent) {
        broadcaster.onEvent(event)
    }

    fun identify(userId: String?, userName: String?, mileageLevel: Int?) {
        broadcaster.onIdentify(userId, userName, mileageLevel)
    }

    /**
     * Reads the snapshot once per call; agents added during a dispatch get only later events.
     */
    private val broadcaster = object : Agent {
        override fun onEvent(event: AnalyticsEvent) {
            agents.forEach { it.onEvent(event) }
        }

        override fun onIdentify(
            userId: String?,
            userName: String?,
            mileageLevel: Int?
        ) {
            agents.forEach { it.onIdentify(userId, userName, mileageLevel) }
        }
    }

    class LoggingAgent : Agent {

        override fun onEvent(event: AnalyticsEvent) {
            Logger.log("[log] event: %s", event.toLogString())
        }

        override fun onIdentify(
            userId: String?,
            userName: String?,
            mileageLevel: Int?
        ) {
            // A null mileageLevel prints as "null" under %d.
            Logger.log("[identify] userId: %s, userName: %s, mileageLevel: %d",
                     userId, userName, mileageLevel)
        }

    }

}
