package com.solvefen.plandecuentas

import org.junit.rules.ExternalResource
import stubs.ApiServer
import stubs.KeystoreStandIn

/** Starts the API stand-in on the port of R.string.api_base_url, and the keystore stand-in. */
class ApiStandIn : ExternalResource() {
    private var server: ApiServer? = null
    override fun before() {
        KeystoreStandIn.install()
        server = ApiServer.start(8765)
    }
    override fun after() {
        server?.stop()
    }
}
