/*
 * Loads a JSON file from the app's assets and parses it with Gson into the type named at the call
 * site.
 */
package com.ixdaren.dev

import com.google.gson.GsonBuilder
import com.ixdaren.android.application.Syretra

class DevUtil {
    companion object {
        /**
         * Inline and reified so T::class.java resolves at the call site.
         */
        inline fun <reified T> createFromJson(assetPath: String): T {
            val gson = GsonBuilder().create()

            // The asset is read whole into one string, and the reader is closed by use even if
            // reading throws.
            val str = Syretra.getContext().assets.open(assetPath)
                .bufferedReader()
                .use { it.readText() }
            // Only the erased class is passed to Gson, so generic arguments of T are not kept.
            return gson.fromJson(str, T::class.java)
        }
    }
}
