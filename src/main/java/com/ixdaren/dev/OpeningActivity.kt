/*
 * Developer start screen for picking or adding an endpoint environment, firing a deep-link intent,
 * and launching the app from splash. The spinner is filled from DebugEnvironmentUtil and reloaded
 * after each add. The standard launch applies the selected environment first, except in automation
 * builds. The lucky launches instead load the mock Koin module and a bundled config from assets,
 * and one of them turns off the lucky-lotteries restriction flag. The public onClick methods take
 * a View, the signature used by layout-declared click handlers.
 */
package com.ixdaren.dev

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.utility.DebugEnvironmentUtil
import com.ixdaren.api.model.response.ConfigAPIResponse
import com.ixdaren.dev.di.devMockModule
import com.syretra.android.BuildConfig
import com.syretra.android.R
import org.koin.core.context.loadKoinModules

class OpeningActivity : AppCompatActivity() {

    /**
     * Suggestions for the deep-link field; they differ only in the typeId query value.
     */
    private val deepLinkArray = arrayOf(
        "tattscom://links.example/mobile/link?typeId=130",
        "tattscom://links.example/mobile/link?typeId=131",
        "tattscom://links.example/mobile/link?typeId=145",
        "tattscom://links.example/mobile/link?typeId=235",
        "tattscom://links.example/mobile/link?typeId=260"
     )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_opening)
        loadEnvToSpinner()
        findViewById<Button>(R.id.addButton).setOnClickListener {
            // Blank input still reaches addEnvironment, which ignores it.
            findViewById<EditText>(R.id.endpointEdit).text?.trim()?.let {
                addEnvironment(it.toString())
            } ?: showErrorToast("Input something first please?")
        }

        initDeepLinkAutoComplete()
    }

    private fun initDeepLinkAutoComplete() {
        // The field offers these preset links as completions, but any typed URI can still be sent.
        val adapter = ArrayAdapter<String>(this, R.layout.view_join_up_suggestion_text, deepLinkArray)
        (findViewById<View>(R.id.deepLinkText) as AutoCompleteTextView).setAdapter<ArrayAdapter<String>>(adapter)
        (findViewById<View>(R.id.deepLinkText) as AutoCompleteTextView).setOnTouchListener(
            View.OnTouchListener { _, _ ->
                showDeepLinkDropDown()
            })
        (findViewById<View>(R.id.deepLinkText) as AutoCompleteTextView).dropDownWidth =
            ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Returning true consumes the touch that opened the list. Once the list is showing, false lets
     * later touches act on the field normally.
     */
    fun showDeepLinkDropDown(): Boolean {
        return if ((findViewById<View>(R.id.deepLinkText) as AutoCompleteTextView).isPopupShowing) {
            false
        } else {
            (findViewById<View>(R.id.deepLinkText) as AutoCompleteTextView).showDropDown()
            true
        }
    }

    private fun showErrorToast(text: String) {
        Toast.makeText(this,
            text,
            Toast.LENGTH_SHORT).show()
    }

    fun onClickEmitPushButton(view: View) {
        showErrorToast("not implemented no try again")
    }

    /**
     * finish runs after emitDeepLink even when it only showed an error toast.
     */
    fun onClickEmitDeepLinkButton(view: View) {
        (findViewById<View>(R.id.deepLinkText) as AutoCompleteTextView).text.toString()?.trim()?.let {
            emitDeepLink(it)
            finish()
        }
    }

    /**
     * Only the case where no app handles the URI is caught. Its message is shown as a toast.
     */
    private fun emitDeepLink(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showErrorToast(e.message.toString())
        }
    }

    fun onClickLaunchButton(view: View) {
        // The build type is compared ignoring case. Automation builds launch without applying the
        // spinner selection.
        if (!BuildConfig.BUILD_TYPE.equals("automation", ignoreCase = true)) {
            configure()
        }
        // Click handlers already run on the UI thread, so this block runs at once.
        runOnUiThread {
            DebugEnvironmentUtil.startFromSplash(this@OpeningActivity)
        }
    }

    /**
     * After storing the entry, the spinner is reloaded to show it, then the field is cleared,
     * loses focus and the soft keyboard is hidden.
     */
    private fun addEnvironment(env: String) {
        if (env.isBlank()) return
        DebugEnvironmentUtil.addEnvironment(this, env)
        loadEnvToSpinner()
        findViewById<EditText>(R.id.endpointEdit).setText("")
        findViewById<EditText>(R.id.endpointEdit).clearFocus()
        val inputManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(findViewById<EditText>(R.id.endpointEdit).windowToken, 0)
    }

    /**
     * A new adapter is built on each call from the stored environment list.
     */
    private fun loadEnvToSpinner() {
        val adapter = ArrayAdapter(
            this,
            R.layout.item_endpoint_cell,
            DebugEnvironmentUtil.loadEnvironments(this)
        )
        val spinner = findViewById<Spinner>(R.id.endpointSpinner)
        spinner.adapter = adapter
    }

    /**
     * The selected entry is applied, then moved to the top by its position, so it comes first the
     * next time the list loads.
     */
    private fun configure() {
        val value = findViewById<Spinner>(R.id.endpointSpinner).selectedItem.toString()
        DebugEnvironmentUtil.changeEnvironment(this, value)
        DebugEnvironmentUtil.moveEnvironmentToTop(this, findViewById<Spinner>(R.id.endpointSpinner).selectedItemPosition)
    }

    fun onClickLaunchLuckyToggleOn(view: View) {

        // The mock module is loaded before the config is replaced and the app restarts from
        // splash.
        loadKoinModules(devMockModule)

        Syretra.configManager.config = DevUtil.createFromJson<ConfigAPIResponse>("devel/config_new_lucky.json")

        runOnUiThread {
            DebugEnvironmentUtil.startFromSplash(this@OpeningActivity)
        }
    }

    fun onClickLaunchLuckyOff(view: View) {

        loadKoinModules(devMockModule)

        val configManager = Syretra.configManager
        configManager.config = DevUtil.createFromJson<ConfigAPIResponse>("devel/config_new_lucky.json")
        val config = configManager.config
        // If the parsed config or its releaseToggle is null, the flag is left unchanged.
        config?.releaseToggle?.let {
            it.isLuckyLotteriesRestrictionsEnabled = false
        }

        runOnUiThread {
            DebugEnvironmentUtil.startFromSplash(this@OpeningActivity)
        }
    }
}
