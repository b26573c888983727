/*
 * Gathers static helpers in a companion object: progress buttons, first-word and date formatting,
 * an OK dialog, and an interstitial ad that is shown once it loads. FileHelper reads raw resources
 * as text and copies a content Uri into the cache directory.
 */
package com.telmero.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.widget.Button
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.github.razir.progressbutton.showProgress
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class Helpers {

    companion object {

        /** Shows the progress spinner with [res] as the button text. */
        fun makeProgressButton(button: TextView, @StringRes res: Int) {
            button.showProgress {
                buttonTextRes = res
            }
        }

        /**
         * Button is a TextView, so this forwards to the TextView version.
         */
        fun Button.makeProgressButton(@StringRes res: Int) {
            makeProgressButton(this, res)
        }

        fun getFirstWordOfString(text: String?): String {
            // Trims, then splits on spaces: "  Ali Khan " gives "Ali", while null or "" gives "".
            return text?.trim()?.split(" ")?.firstOrNull() ?: ""
        }

        /** The server sends dates as "yyyy-MM-dd'T'HH:mm:ss"; shown as e.g. "05 Mar 2021". */
        fun getDateString(date: String?): String {
            // Null or empty input returns "" without parsing.
            if (date.isNullOrEmpty()) return ""
            return try {
                // This parse ignores trailing text, so "2020-12-31T23:59:59Z" still gives "31 Dec
                // 2020"; Locale.US keeps month names in English.
                val parsed = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(date)
                SimpleDateFormat("dd MMM yyyy", Locale.US).format(parsed!!)
            } catch (e: Exception) {
                // Text that does not parse, such as "31/12/2020", is returned as given.
                date
            }
        }

        /**
         * The null listener means OK only dismisses the dialog.
         */
        fun showInfoDialog(title: String, message: String, context: Context) {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show()
        }

        /** Loads an interstitial and shows it once it has loaded. */
        @JvmStatic
        fun showInterstitialAd(context: Context) {
            // Each call creates a new ad.
            val interstitialAd = InterstitialAd(context)
            interstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            interstitialAd.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    // Only a load that succeeds shows anything, because no failure callback is
                    // overridden.
                    interstitialAd.show()
                }
            }
            interstitialAd.loadAd(AdRequest.Builder().build())
        }
    }

    object FileHelper {

        fun getTextFromResources(context: Context, @RawRes id: Int): String {
            // Reads the whole resource as UTF-8 text and closes the stream.
            return context.resources.openRawResource(id).bufferedReader().use { it.readText() }
        }

        /** Copies the picked file into the cache directory, keeping its display name. */
        fun Uri.createSelectedFileCopy(context: Context): File? {
            // Used when the query returns no cursor, no display-name column, or no row.
            var name = "selected_file"
            context.contentResolver.query(this, null, null, null, null)?.use {
                val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0 && it.moveToFirst()) name = it.getString(index)
            }
            // If no stream can be opened, the result is null and no file is created.
            val input = context.contentResolver.openInputStream(this) ?: return null
            // An existing cache file with the same name is overwritten.
            val file = File(context.cacheDir, name)
            // use closes both streams, even if the copy throws.
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            return file
        }
    }
}
