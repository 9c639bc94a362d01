/*
 * Base activity that routes back presses through an optional fragment listener, treats toolbar Up
 * as a back press, and offers snackbar and action-bar helpers; subclasses must supply
 * setCurrentTheme.
 */
package com.tormetix.together.view.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar

abstract class BaseActivity : AppCompatActivity() {
    /**
     * When set, this listener decides whether a back press reaches the default handling; while it
     * is null, every back press goes straight through.
     */
    var onBackButtonFragmentListener: OnBackButtonFragmentListener? = null

    open fun showSnackBar(messageRes: Int, length: Int, actionRes: Int, listener: View.OnClickListener) {
        val snackbar = Snackbar.make(findViewById(android.R.id.content), messageRes, length)
        snackbar.setAction(actionRes, listener)
        snackbar.show()
    }

    open fun showSnackBar(messageRes: String) {
        val snackbar = Snackbar.make(findViewById(android.R.id.content), messageRes, Snackbar.LENGTH_SHORT)
        snackbar.show()
    }

    override fun onBackPressed() {
        if (onBackButtonFragmentListener != null) {
            // The listener returns true to let the activity handle the press normally, or false to
            // consume it.
            if (onBackButtonFragmentListener!!.onBackButtonFragmentPressed()) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation reuses the back-press path, so the fragment listener can intercept it too.
        onBackPressed()
        return true
    }

    protected fun showToolbar(value: Boolean): Boolean {
        val actionBar = supportActionBar
        if (actionBar != null) {
            if (value) {
                actionBar.show()
            } else if (!value) {
                actionBar.hide()
            }
        }
        return true
    }

    abstract fun setCurrentTheme()

    interface OnBackButtonFragmentListener {
        fun onBackButtonFragmentPressed(): Boolean
    }
}
