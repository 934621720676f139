/*
 * Shows help questions in a RecyclerView, one row per HelpQuestion, with the row's title and body
 * taken from the question. The inflater passed in is used to inflate rows and, through its
 * context, to start the licences screen. When a body contains a privacy policy, terms or licences
 * phrase, that phrase is passed to makeLinks along with what to do when it is tapped.
 */
package app.valvovel.android.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.valvovel.android.databinding.LayQuestionRowBinding
import app.valvovel.android.utils.HelpQuestion
import app.valvovel.android.utils.makeLinks
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

/**
 * Rows are read by index and the list size is the item count, so the list must not change unless
 * the adapter is notified.
 */
class FAQAdapter(
    private val layoutInflater: LayoutInflater,
    private val helpQuestions: List<HelpQuestion>,
) :
    RecyclerView.Adapter<FAQAdapter.ViewHolder>() {


    class ViewHolder(val binding: LayQuestionRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayQuestionRowBinding.inflate(
            layoutInflater,
            parent, false
        )
        return ViewHolder(
            binding
        )
    }

    override fun getItemCount(): Int {
        return helpQuestions.size
    }

    /**
     * The destructuring takes HelpQuestion's first two components as the title and the body text.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //SHOW questions
        val (title, content) = helpQuestions[position]
        holder.binding.expansionTitle.text = title
        holder.binding.expansionContent.text = content
        // The checks form an else-if chain, so only the first phrase found gets a link. A body
        // containing both "Privacy policy" and "LICENCES" gets only the privacy link, and the
        // matching is case-sensitive.
        if (content.contains("Privacy policy"))
            holder.binding.expansionContent.makeLinks(
                null,
                "Privacy policy" to "https://www.app.example/legal/privacypolicy.html"
            )
        else if (content.contains("Terms & Conditions"))
            holder.binding.expansionContent.makeLinks(
                null,
                "Terms & Conditions" to "https://www.app.example/legal/terms.html"
            )

        else if (content.contains("LICENCES"))
            // For licences, the click lambda is what opens the target: it starts the open-source
            // licences menu activity from the inflater's context.
            holder.binding.expansionContent.makeLinks(
                {
                    layoutInflater.context.startActivity(
                        Intent(layoutInflater.context, OssLicensesMenuActivity::class.java)
                    )
                },
                "LICENCES" to ""
            )

    }
}
