package com.braviria.example

import android.app.Activity
import android.os.Bundle
import com.braviria.Braviria

/** The app's part: it points the SDK at the ad server, initializes it and uses its ads. */
class ExampleActivity : Activity() {
    private val braviria = Braviria.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        braviria.config.apiHost = intent.getStringExtra(API_HOST)
        braviria.params.userId = "example-user"
        braviria.initialize(this, intent.getStringExtra(APP_KEY)!!)
        say("initialized: ${braviria.isInitialized}, version ${braviria.version}")
    }

    companion object {
        const val API_HOST = "apiHost"
        const val APP_KEY = "appKey"

        fun say(line: String) = println("[example] $line")
    }
}
