/*
 * Keeps one replacement server per test JVM. It is started lazily on a port the OS picks, and its
 * URL goes into the valvovel.server system property as soon as it starts.
 */
package app.valvovel.android

import app.valvovel.stubs.server.ReplacementServer

/**
 * The replacement server (stubs/) for tests: started on a free port on first use, with the data of
 * stubs/server-data.json, and the valvovel.server setting pointed at it. Use `TestServer.server`
 * before the app makes its first call; it stays up for the rest of the test JVM.
 */
object TestServer {
    val server: ReplacementServer by lazy {
        ReplacementServer.start(0, "stubs/server-data.json").also { System.setProperty("valvovel.server", it.url()) }
    }
}
