/*
 * Gives each subclass activity one progress dialog, created lazily on first use; dismissProgress
 * only dismisses it while it is showing.
 */
package com.travel.vrworld

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    private val _progressDialog: ProgressDialog by lazy {
        ProgressDialog(this)
    }

    fun showProgress() {
        _progressDialog.show()
    }

    fun dismissProgress() {
        if (_progressDialog.isShowing) {
            _progressDialog.dismiss()
        }
    }


}
