/*
 * Keeps an editable list of config server environments in default shared preferences as a JSON
 * array string, seeded from the environments string array. Each edit reloads the list, changes a
 * copy and saves it whole, so positions index the loaded order. Switching sets the endpoint and
 * drops cached config; the launch helpers restart into a fresh task.
 */
package com.ixdaren.android.utility

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager

import com.ixdaren.android.activity.SplashScreenActivity
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.feature.favourites.FavouritesActivity
import com.ixdaren.api.config.IxdarenConfig
import com.ixdaren.api.model.response.ConfigAPIResponse
import com.ixdaren.api.retrofit.RetrofitInitializer
import com.syretra.android.R

import org.json.JSONArray

object DebugEnvironmentUtil {
    private const val ENVIRONMENT_JSON_KEY = "EnvironmentJson"

    fun changeEnvironment(context: Context, endpointAddress: String) {
        Syretra.setConfigServerEnvironment(endpointAddress)
        val prefix = if (endpointAddress.startsWith("http://") || endpointAddress.startsWith("https://")) {
            ""
        } else {
            context.resources.getString(R.string.app_config_url_prefix)
        }
        val suffix = context.resources.getString(R.string.app_config_url_suffix)
        IxdarenConfig.apiConfigEndpoint = "$prefix$endpointAddress$suffix"
        // Drops the cached config and API builder that were built for the previous endpoint.
        Syretra.configManager.config = null as ConfigAPIResponse?
        RetrofitInitializer.invalidApiBuilder()
    }

    fun changeEnvironment(context: Context, envPosition: Int) {
        val environments = loadEnvironments(context)
        // Throws IndexOutOfBoundsException when envPosition is outside the loaded list.
        val environment = environments[envPosition]
        changeEnvironment(context, environment)
    }

    fun loadEnvironments(context: Context): List<String> {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val environmentJson = sharedPref.getString(ENVIRONMENT_JSON_KEY, null)
        // Only an absent or blank value reseeds; a stored empty array is not blank, so removing
        // every entry leaves the list empty.
        return if (environmentJson.isNullOrBlank()) {
            val environments = context.resources.getStringArray(R.array.environments).toList()
            saveEnvironments(context, JSONArray(environments).toString())
            environments
        } else {
            val jsonArray = JSONArray(environmentJson)
            val environments: MutableList<String> = mutableListOf()
            for (index in 0 until jsonArray.length()) {
                val env = jsonArray.optString(index)
                // Empty entries are skipped, so positions refer to this filtered list.
                if (env.isNotEmpty()) {
                    environments.add(env)
                }
            }
            environments
        }
    }

    fun moveEnvironmentToTop(context: Context, envPosition: Int) {
        // Position 0 is already on top, and getOrNull makes an out-of-range position a no-op.
        if (envPosition == 0) return
        val mutableEnvironmentList = loadEnvironments(context).toMutableList()
        val environment = mutableEnvironmentList.getOrNull(envPosition)
        if (environment != null) {
            mutableEnvironmentList.removeAt(envPosition)
            mutableEnvironmentList.add(0, environment)
            saveEnvironments(context, mutableEnvironmentList)
        }
    }

    fun addEnvironment(context: Context, env: String) {
        val mutableEnvironmentList = loadEnvironments(context).toMutableList()
        // Duplicates are not checked; the new entry goes first.
        mutableEnvironmentList.add(0, env)
        saveEnvironments(context, mutableEnvironmentList)
    }

    fun removeEnvironment(context: Context, envPosition: Int) {
        val mutableEnvironmentList = loadEnvironments(context).toMutableList()
        // Unlike moveEnvironmentToTop, an invalid position throws here.
        mutableEnvironmentList.removeAt(envPosition)
        saveEnvironments(context, mutableEnvironmentList)
    }

    fun startFromSplash(context: Context) {
        val intent = Intent().apply {
            action = Intent.ACTION_MAIN
            // Starts the activity in a new task after clearing the existing one, keeping no
            // history entry for it.
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            setClass(context, SplashScreenActivity::class.java)
        }
        context.startActivity(intent)
    }

    fun launchFavAct(context: Context) {
        val intent = Intent().apply {
            action = Intent.ACTION_MAIN
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            setClass(context, FavouritesActivity::class.java)
        }
        context.startActivity(intent)
    }

    private fun saveEnvironments(context: Context, environmentList: List<String>) {
        saveEnvironments(context, JSONArray(environmentList).toString())
    }

    private fun saveEnvironments(context: Context, environmentsJsonString: String) {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so an
        // immediate loadEnvironments sees the new list.
        sharedPref.edit().putString(ENVIRONMENT_JSON_KEY, environmentsJsonString).apply()
    }
}
