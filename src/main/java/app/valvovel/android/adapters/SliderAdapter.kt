/*
 * Supplies the pages of a ViewPager walkthrough: five slides, each built by inflating the slide
 * layout and filling its image, heading and description from three arrays indexed by page
 * position. The inflated root view is also the page's key object. So instantiateItem adds it to
 * the container, isViewFromObject compares against it, and destroyItem removes it again.
 */
package app.valvovel.android.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import app.valvovel.android.R
import app.valvovel.android.databinding.LaySlideBinding

class SliderAdapter(val context: Context) : PagerAdapter() {
    private lateinit var layoutInflater: LayoutInflater

    /**
     * images, headings and descs are parallel arrays: page n uses entry n of each. getCount takes
     * its size from headings, so all three must keep the same length or instantiateItem fails with
     * an index error.
     */
    private val images = arrayOf(
        R.drawable.frame_1,
        R.drawable.frame_2,
        R.drawable.frame_3,
        R.drawable.frame_4,
        R.drawable.frame_5
    )
    private val headings = arrayOf(
        "Get Contactless Digital Receipts",
        "Review Resolve Refer",
        "Protect your Earth",
        "Protect your Health",
        "Now, Never Lose a receipt"
    )
    private val descs = arrayOf(
        "1. Scan ValvoVel QR code\n\n2. Get your digital receipt\n\n3. Pay contactless instantly",

        "1. Get cashback everytime you shop\n\n2. Review shopping experience \n\n3. Chat with merchant, resolve issues\n\n",
        "Save Trees, Water & Oil\n\nReduce Solid Waste",
        "Paper receipts transmit Viruses\n\n& Toxic chemical BPA-BPS to you",
        "Save all your shopping receipts digitally\n\nExpense Management & Analysis"
    )


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // A plain equality check works because instantiateItem returns the page's root view as its
        // key.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The inflater is fetched from the context on every call, which also sets the lateinit
        // field before it is first read.
        layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated with attachToRoot false and then added by hand, because
        // PagerAdapter expects instantiateItem itself to add the page to the container.
        val binding = LaySlideBinding.inflate(layoutInflater, container, false)
        binding.imageView.setImageResource(images[position])
        binding.titleTv.text = headings[position]
        binding.contentTv.text = descs[position]
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast assumes the slide layout's root is a ConstraintLayout; any other root type
        // would throw ClassCastException here.
        container.removeView(`object` as ConstraintLayout)
    }

    override fun getCount(): Int {
        return headings.size
    }

}
