/*
 * Builds a product-page accordion section that lists a product's dimension attributes as a striped
 * table, embeds a video player below them, and pauses or resumes that player as the page scrolls.
 * The constructor hooks into the fragment's scroll view and scroll callbacks. setMeasureFirstView
 * must then be called with the product data: it stores the data, styles the fixed header and fills
 * the body. A shared loaded flag, set by the web client, gates the scroll handler so that only a
 * finished page is paused or resumed.
 */
package com.android.sears.corenative.customviews.builders.pdp

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.android.sears.corenative.components.Accordion
import com.android.sears.corenative.fragment.ProductDetailFragment
import com.android.sears.corenative.modals.pdp.SofthardProductdetail
import com.android.sears.corenative.utils.Util
import com.brivatia.android.R

class MeasureFirstViewBuilder(private val context : Context, productDetailFragment: ProductDetailFragment?) : Accordion(context, context.getString(R.string.measure_twice_order_once)),
    Accordion.IAccordionListener, ProductDetailFragment.SetOnProductDetailFragmentListeners {
    /**
     * Becomes true only in onPageFinished. An intercepted navigation or a newly committed page
     * resets it, so scroll-driven pause and resume wait for a completed load.
     */
    var isWebViewLoaded = false

    /**
     * Set by setMeasureFirstView and read by populateMeasureFirstView, so populating must not run
     * before that call.
     */
    private lateinit var item: SofthardProductdetail
    val view: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
        R.layout.pdp_measure_first,
        null
    )
    lateinit var displayYoutubeVideo: WebView
    lateinit var frameVideo: String
    /**
     * Assigned only when a fragment is given, which is the same condition under which this object
     * registers for scroll callbacks in init.
     */
    lateinit var scrollView : NestedScrollView

    init {
        if (productDetailFragment != null) {
            scrollView = productDetailFragment.getNestedScrollView()
            productDetailFragment.setProductDetailFragmentScrollListner(this)
            setEnableClicks(true)
        }
    }
    //function setting the details for measure first header
    fun setMeasureFirstView(productDetail: SofthardProductdetail){
        item = productDetail
        // The whole section is hidden when the product has no specifications; an empty list is
        // treated the same as null.
        getAccordionView().visibility = if (item.specification != null && item.specification.size>0 ) View.VISIBLE else View.GONE
        setAccordianListener(this)
        // Reverses the setEnableClicks(true) from init. Together with the invisible arrow and
        // setNonCollapsibleView, this leaves the header fixed.
        setEnableClicks(false)
        val accArrow = getAccordionView().findViewById<View>(R.id.accArrow)
        accArrow.visibility = View.INVISIBLE

        val accTitle = getAccordionView().findViewById<TextView>(R.id.accTitle)
        if (accTitle != null){
            accTitle.setTypeface(Typeface.DEFAULT_BOLD)
            accTitle.setTextColor(Color.BLACK)
        }

        hideDividerLine()

        populateMeasureFirstView()
        setNonCollapsibleView()

    }
    //function to create the measure first view
    @SuppressLint("SetJavaScriptEnabled")
    private fun populateMeasureFirstView() {
        val inflater = LayoutInflater.from(context)
        var measureFirstDetailView = inflater.inflate(R.layout.pdp_measure_first_detail, null)

        if (null != item.specification) {
            val specificationsList = item.specification
            val specsListSize = specificationsList.size
            var i = 0
            var isDimensionsAvailable : Boolean = false
            // Scans for the first specification labelled exactly "Dimensions:" and stops there, so
            // any later matches are ignored.
            while (i < specsListSize) {
                val specification = specificationsList[i]
                if (specification.label.contentEquals("Dimensions:")) {
                    val specsDetails = specificationsList[i]
                    val attributeList = specsDetails.attributes

                    if (null != attributeList) {

                        val specsDetailsContainer = measureFirstDetailView.findViewById<LinearLayout>(R.id.prdSpecsDetailsContainer)
                        val specificationViews = arrayOfNulls<View>(attributeList.size)
                        for (j in attributeList.indices) {
                            specificationViews[j] = inflater.inflate(
                                R.layout.pdp_measure_first_specs_detail_item,
                                null
                            )
                            val prdSpecsName = specificationViews[j]!!.findViewById<TextView>(R.id.prdSpecDetailName)
                            val prdSpecsValue = specificationViews[j]!!.findViewById<TextView>(R.id.prdSpecValue)
                            val mainLinearLayout = specificationViews[j]!!.findViewById<LinearLayout>(R.id.main_linear_layout)
                            // Even rows (0, 2, 4, ...) get a light grey background, giving
                            // alternating stripes.
                            if (j % 2 == 0) {
                                mainLinearLayout.setBackgroundColor(Color.LTGRAY)
                            }
                            try {
                                // For "Width (in.): 30" the split gives ["Width (in.)", " 30"].
                                // The parenthesised part is cut from the name, giving the name
                                // "Width " and the value " 30 (in.)". Trailing empty pieces are
                                // dropped, so an entry with nothing after its colon yields a
                                // single element.
                                val specDetail =
                                    attributeList[j].split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                var specName: String
                                var specValue: String
                                if (specDetail[0].contains("(")) {
                                    val beginIndex = specDetail[0].indexOf("(")
                                    val endIndex = specDetail[0].indexOf(")")
                                    specName = specDetail[0].substring(0, beginIndex)
                                    specValue = specDetail[0].substring(beginIndex, endIndex + 1)

                                } else {
                                    specName = specDetail[0]
                                    specValue = ""
                                }
                                prdSpecsName.text = specName
                                if (specValue.isNotEmpty()) specDetail[1] = specDetail[1] + " " + specValue
                                prdSpecsValue.text = specDetail[1]
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Any parse failure, such as an entry with no value after a colon,
                                // shows the raw attribute text as the name and leaves the value
                                // view unset.
                                prdSpecsName.text = attributeList[j]

                            }
                            specsDetailsContainer.addView(specificationViews[j])
                        }

                    }
                    isDimensionsAvailable = true
                    break
                } else {
                    i++
                }

            }
            // Without a dimensions entry, the accordion is removed from the product page and
            // setImageCarousal is called; the video below is still built.
            if(!isDimensionsAvailable) {

                PdpViewBuilder.getInstance().removeFromPdpView(getAccordionView())
                PdpViewBuilder.getInstance().setImageCarousal()

            }

        }
        var html = "<html>\n" +
                "<body>\n" +
                "<iframe width=\"100%\" height=\"100%\"\n" +
                "src=\"https://www.youtube.com/embed/"+ Util.getYoutubeVideoId("https://videos.shop.example/embed/jYGyV4tTaQc") +"?controls=1&fs=0&modestbranding=1&rel=0\">\n" +
                "allowfullscreen=\"\" frameborder=\"0\"</iframe>\n" +
                "</body>\n" +
                "</html>"


        displayYoutubeVideo = measureFirstDetailView.findViewById(R.id.mWebView)
        displayYoutubeVideo.webViewClient = object : WebViewClient() {

            // Any navigation inside the frame is cancelled by returning true, and the current page
            // is reloaded instead, clearing the loaded flag until it finishes again.
            override fun shouldOverrideUrlLoading( view: WebView, url: String): Boolean {
                isWebViewLoaded = false
                view.reload()
                return true
            }

            override fun onPageFinished( view: WebView, url: String) {
                super.onPageFinished(view, url)
                isWebViewLoaded = true
            }

            // Clears the flag when a page's content is committed, so only onPageFinished can leave
            // it true.
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                isWebViewLoaded = false
            }
        }

        val settings = displayYoutubeVideo.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.pluginState = WebSettings.PluginState.ON
        // Lets the embedded player start playback without a user tap.
        settings.mediaPlaybackRequiresUserGesture = false

        // Cache and history are cleared before each load so the HTML string is rendered fresh.
        displayYoutubeVideo.clearCache(true)
        displayYoutubeVideo.clearHistory()
        displayYoutubeVideo.loadData(html, "text/html", "utf-8")
        // The detail view is added to the accordion body only after the web view has been
        // configured and loading has started.
        super.insertView(measureFirstDetailView)
    }

    override fun onAccordionFirstOpen(dropdownView: LinearLayout?): Boolean {
        return true
    }


    override fun onAccordionOpen(dropdownView: LinearLayout) {
    }



    override fun onAccordionClose(dropdownView: LinearLayout) {
    }

    /**
     * Called by the fragment on scroll. getLocalVisibleRect overwrites the hit rect and returns
     * whether any part of the web view is on screen. The player is resumed if so and paused
     * otherwise, but only after a page has fully loaded.
     */
    override fun onProductDetailFragmentScrollChange() {
        val scrollBounds = Rect()
        scrollView.getHitRect(scrollBounds)
        if(::displayYoutubeVideo.isInitialized && isWebViewLoaded) {
            if (displayYoutubeVideo.getLocalVisibleRect(scrollBounds)) {
                displayYoutubeVideo.onResume()
            } else {
                displayYoutubeVideo.onPause()
            }
        }
    }


}
