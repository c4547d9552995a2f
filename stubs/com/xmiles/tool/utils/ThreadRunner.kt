// Stand-in for the tool library's ThreadRunner.
package com.xmiles.tool.utils

object ThreadRunner {
    fun runAsync(block: () -> Unit) = Thread(block).start()
}
