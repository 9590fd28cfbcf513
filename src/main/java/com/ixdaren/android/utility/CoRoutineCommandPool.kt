package com.ixdaren.android.utility

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class CoRoutineCommandPool : CommandPool {
    /**
     * HashMap iteration order is unspecified, so commands do not run in the order they were added.
     */
    internal val cmdMap: MutableMap<String, ICommand> = HashMap()

    private val resultMap: MutableMap<String, Any?> = HashMap()

    override fun setResult(uid: String, result: Any?) {
        storeResult(uid, result)
    }

    override fun add(command: ICommand?) {
        if (command == null) {
            return
        }
        add(null, command)
    }

    override fun add(uid: String?, command: ICommand) {
        if (uid == null) {
            // Without a uid the key is toString(), so a later command with an equal string
            // replaces the earlier one.
            cmdMap[command.toString()] = command
        } else {
            cmdMap[uid] = command
        }
    }

    override fun addAll(commands: Array<ICommand>?) {
        if (commands == null) {
            return
        }
        for (command in commands) {
            add(command.toString(), command)
        }
    }

    /**
     * Blocks the calling thread until every job ends. Each launch inherits runBlocking's event
     * loop, so every command runs on the calling thread.
     */
    override fun executeAllSync() {
        // thread blocker
        runBlocking {
            // join array
            val jobs = arrayOfNulls<Job>(cmdMap.keys.size)
            // counter of launched jobs
            var i = 0
            // For each command, create a new job in runBlocking scope
            for (cmdId in cmdMap.keys) {
                val cmd = cmdMap[cmdId]
                // if not null, safely proceed.
                cmd?.let {
                    // this is the job that will be joined to wait for it to finish
                    jobs[i] = launch {
                        // The result is keyed by the same key the command was added under, so
                        // callers look it up by that uid or toString().
                        storeResult(cmdId, cmd.execute())
                    }
                    // inc counter for the next job
                    i++
                }
            }
            // for each joinable coroutine, call join
            for (job in jobs) {
                // If any command throws, runBlocking cancels the other jobs and rethrows from
                // executeAllSync.
                job?.join()
            }
        }
    }

    override fun getResult(uid: String): Any? {
        return resultMap[uid]
    }

    /**
     * A stored null result counts, so this returns true while getResult returns null.
     */
    override fun hasResult(uid: String): Boolean {
        return resultMap.keys.contains(uid)
    }

    internal fun storeResult(cmdId: String, result: Any?) {
        resultMap[cmdId] = result
    }
}
