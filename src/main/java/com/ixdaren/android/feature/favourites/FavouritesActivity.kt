/*
 * Development entry point that replaces the app's dependency bindings and configuration before the
 * normal launch flow runs. The config manager's config is overwritten with JSON parsed by Gson
 * from a bundled asset.
 */
package com.ixdaren.android.feature.favourites

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.GsonBuilder
import com.ixdaren.android.activity.SplashScreenActivity
import com.ixdaren.android.application.Syretra
import com.ixdaren.api.model.response.ConfigAPIResponse
import com.ixdaren.dev.di.devMockModule
import org.koin.core.context.loadKoinModules

class FavouritesActivity : AppCompatActivity(){

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Swap in the dev mock module and a local config, then restart from the splash screen
		loadKoinModules(devMockModule)

		Syretra.configManager.config =
			GsonBuilder().create().fromJson(
			Syretra.getContext().assets.open("devel/config_new_lucky.json").bufferedReader().use{it.readText()}, ConfigAPIResponse::class.java
		)

		val intent = Intent()
		intent.setAction(Intent.ACTION_MAIN)
		// Starting an activity from the application context needs NEW_TASK. CLEAR_TASK then
		// removes any activity already in that task, including this one.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
		intent.setClass(applicationContext, SplashScreenActivity::class.java)
		applicationContext.startActivity(intent)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
	}
}
