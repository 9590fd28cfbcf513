/*
 * Lets the user pick, add or delete stored environments, reading and writing them through
 * DebugEnvironmentUtil. The list adapter is rebuilt after every change. Choosing a row switches to
 * that environment, moves it to the top and restarts the app from the splash screen.
 */
package com.ixdaren.android.view.dialogs

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialog

import com.ixdaren.android.utility.DebugEnvironmentUtil
import com.syretra.android.R

class DebugEnvironmentSelectionDialog(context: Context) : AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_environments_dialog)
        loadEnvToList()
        findViewById<Button>(R.id.addButton)!!.setOnClickListener {
            // A blank or empty entry reaches addEnvironment and is dropped there; the toast shows
            // only when the field's text is null.
            findViewById<EditText>(R.id.environmentName)!!.text?.trim()?.toString()?.let { addEnvironment(it) }
                ?: Toast.makeText(context, "Input something first please?", Toast.LENGTH_SHORT).show()
        }
    }

    private fun addEnvironment(env: String) {
        if (env.isBlank()) return
        DebugEnvironmentUtil.addEnvironment(context, env)
        loadEnvToList()
        findViewById<EditText>(R.id.environmentName)!!.setText("")
        findViewById<EditText>(R.id.environmentName)!!.clearFocus()

        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(
                findViewById<EditText>(R.id.environmentName)!!.applicationWindowToken, 0
        )
    }

    private fun configureAndRestart(position: Int) {
        DebugEnvironmentUtil.changeEnvironment(context, position)
        // changeEnvironment runs before the list is reordered, so both calls receive the position
        // as it appeared in the list.
        DebugEnvironmentUtil.moveEnvironmentToTop(context, position)
        DebugEnvironmentUtil.startFromSplash(context)
        dismiss()
    }

    private fun delete(position: Int) {
        DebugEnvironmentUtil.removeEnvironment(context, position)
        loadEnvToList()
    }

    private fun loadEnvToList() {
        val listview = findViewById<ListView>(R.id.listView)!!
        val dev = DebugEnvironmentUtil.loadEnvironments(context)
        // A new adapter is built on each load instead of the old one being updated, so the
        // callbacks' positions always index the freshly loaded list.
        listview.adapter = DebugEnvironmentSelectionAdapter(context, dev, ::configureAndRestart, ::delete)
    }
}
