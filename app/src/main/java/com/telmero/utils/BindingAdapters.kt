/*
 * Provides top-level data-binding adapters for layout attributes: Glide image loading, spinner
 * items and selection, a button's progress state, and HTML in a WebView.
 */
package com.telmero.utils

import android.graphics.drawable.Drawable
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.evreren.fa.model.City
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress

@BindingAdapter("imageUrl", "placeholder")
fun loadImage(view: ImageView, url: String?, placeholder: Drawable?) {
    // The placeholder also serves as the error image, so a failed or null URL leaves it showing.
    Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
}

@BindingAdapter("imageUrl")
fun loadImage(view: ImageView, url: String?) {
    Glide.with(view).load(url).into(view)
}

@BindingAdapter("items")
fun setSpinnerItems(spinner: Spinner, cities: List<City>?) {
    // A null list gives an empty adapter, and each call replaces the spinner's adapter.
    spinner.adapter = ArrayAdapter(spinner.context, android.R.layout.simple_spinner_dropdown_item, cities ?: emptyList())
}

@BindingAdapter("selectedPosition")
fun setSelectedItem(spinner: Spinner, position: Int) {
    // Positions outside the adapter are ignored; for example, 3 with two cities, or any position
    // when no adapter is set (count 0).
    if (position in 0 until (spinner.adapter?.count ?: 0)) spinner.setSelection(position)
}

/** Shows the progress spinner while [loading], otherwise [text]. */
@BindingAdapter("loading", "buttonText")
fun setLoading(button: Button, loading: Boolean, text: String) {
    if (loading) button.showProgress { buttonText = text } else button.hideProgress(text)
}

@BindingAdapter("html", "webViewClient")
fun loadHtml(webView: WebView, html: String?, client: WebViewClient?) {
    // A null client keeps the one the WebView already has.
    if (client != null) webView.webViewClient = client
    // A null html leaves the current page loaded.
    if (html != null) webView.loadData(html, "text/html; charset=utf-8", "UTF-8")
}
