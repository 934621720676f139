/*
 * Shows the help screen's mixed list in a RecyclerView. Every row uses one layout, and its
 * listItem view is switched into separator, headline, benefit or FAQ form by checking the item's
 * runtime type. Separators and headlines do nothing when tapped. A benefit opens its web address
 * with an ACTION_VIEW intent, and an FAQ entry opens FAQActivity with the whole item serialized to
 * JSON. The hosting HelpActivity supplies the inflater and starts those activities.
 */
package app.valvovel.android.adapters

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.valvovel.android.FAQActivity
import app.valvovel.android.HelpActivity
import app.valvovel.android.databinding.LayFaqRowBinding
import app.valvovel.android.utils.HelpBenefit
import app.valvovel.android.utils.HelpFAQ
import app.valvovel.android.utils.HelpHead
import app.valvovel.android.utils.HelpItem
import app.valvovel.android.utils.HelpSeparator
import com.google.gson.Gson
import java.util.ArrayList

/**
 * The order of helpItems is the display order, and the adapter never edits the list.
 */
class HelpFAQAdapter(private val helpActivity: HelpActivity, private val helpItems: ArrayList<HelpItem>) :
    RecyclerView.Adapter<HelpFAQAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return helpItems.size
    }

    class ViewHolder(val binding: LayFaqRowBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayFaqRowBinding.inflate(
            helpActivity.layoutInflater,
            parent, false
        )
        return ViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val helpItem = helpItems[position]
        // Rows are recycled across item types, so each branch sets or clears the click listener.
        // Without the null assignments, a separator reusing a benefit row would still open that
        // benefit's web page.
        if (helpItem is HelpSeparator) {
            holder.binding.listItem.setAsSeparator()
            holder.binding.root.setOnClickListener(null)
        } else if (helpItem is HelpHead) {
            holder.binding.listItem.setHeadLine(helpItem.headLine)
            holder.binding.root.setOnClickListener(null)

        } else if (helpItem is HelpBenefit) {
            holder.binding.listItem.setBenefit(helpItem.text)
            // The listener captures the benefit bound at this position, so a recycled row gets a
            // new listener with its own URL.
            holder.binding.root.setOnClickListener {
                val uri: Uri = Uri.parse(helpItem.webURL)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                helpActivity.startActivity(intent)
            }
        } else if (helpItem is HelpFAQ) {
            Log.d("HelpFAQ", "onBindViewHolder: ${helpItem.title} ${helpItem.desc}")
            holder.binding.listItem.setTitle(helpItem.title)
            holder.binding.listItem.setSubTitle(helpItem.desc)
            holder.binding.root.setOnClickListener {
                // The item travels as a JSON string under the "data" extra, so the receiving side
                // must parse it with Gson back into the same HelpFAQ shape.
                helpActivity.startActivity(
                    Intent(
                        helpActivity,
                        FAQActivity::class.java
                    ).putExtra("data", Gson().toJson(helpItem))
                )
            }
        }

    }
}
