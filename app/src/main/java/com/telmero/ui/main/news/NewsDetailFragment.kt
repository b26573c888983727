/*
 * Shows one News item passed in through navigation arguments: onCreate reads it from the arguments
 * bundle, onCreateView inflates the data-binding layout and starts loading an interstitial ad, and
 * onActivityCreated hands the news and a WebViewClient to the binding. The news field must be set
 * before onActivityCreated reads it, so the fragment has to be opened with arguments.
 */
package com.telmero.ui.main.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.telmero.feng.databinding.FragmentNewsDetailBinding
import com.telmero.model.news.News

class NewsDetailFragment : Fragment() {

    lateinit var news: News
    lateinit var binding: FragmentNewsDetailBinding
    private var mInterstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val args = NewsDetailFragmentArgs.fromBundle(it)
            news = args.news
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewsDetailBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets LiveData expressions in the layout keep the views
        // updated.
        binding.lifecycleOwner = this

        mInterstitialAd = InterstitialAd(requireContext())
        mInterstitialAd!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        mInterstitialAd!!.loadAd(AdRequest.Builder().build())
        // The ad is shown as soon as it finishes loading, over the detail screen, without any user
        // action.
        mInterstitialAd!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                mInterstitialAd!!.show()
            }
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.webViewClient = WebViewClient()
        // If there were no arguments in onCreate, news is still uninitialized here and this read
        // throws.
        binding.news = news
    }

}
