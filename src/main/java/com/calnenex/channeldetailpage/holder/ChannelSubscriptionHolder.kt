/*
 * Binds one subscription card in one of two layouts, chosen by whether the data has a name. With a
 * name, the card shows a purchase sentence with the channel name in bold, plus a count view that
 * is visible only when the subscription count is positive. Without a name, it shows an enjoy
 * sentence with the bold channel name and rebuilds a flow of plan rows, each with the plan name
 * and a bold price net of any discount. In both cases the card margins are set again and the
 * action button and count view get new click listeners tied to this data, so a recycled holder
 * takes on this row's spacing and callbacks.
 */
package com.calnenex.channeldetailpage.holder

import android.content.Context
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.calnenex.R
import com.calnenex.helper.Utils
import com.calnenex.helper.Widget
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.server.pogo.Data
import com.calnenex.views.CustomTypefaceSpan
import app.channeldetail.click.ClickActionListener
import app.channeldetail.click.MultiActionClickListener
import org.apmem.tools.layouts.FlowLayout

class ChannelSubscriptionHolder : RecyclerView.ViewHolder {

    constructor(itemView: View) : super(itemView) {
        enjoyText = itemView.findViewById(R.id.titleText)
        nameText = itemView.findViewById(R.id.nameText)
        countText = itemView.findViewById(R.id.countText)
        actionButton = itemView.findViewById(R.id.actionButton)
        planContainer = itemView.findViewById(R.id.planContainer)
        enjoyContainer = itemView.findViewById(R.id.enjoyContainer)
        nameContainer = itemView.findViewById(R.id.nameContainer)
        cardLayout = itemView.findViewById(R.id.cardLayout)
    }

    val enjoyText: TextView?
    val nameText: TextView?
    val countText: TextView?
    val actionButton: TextView?
    val planContainer: FlowLayout?
    val enjoyContainer: ConstraintLayout?
    val nameContainer: RelativeLayout?
    val cardLayout: ConstraintLayout?

    var plansAdded = false

    companion object {
        const val viewType = 0
    }

    fun bind(
        context: FragmentActivity,
        data: Data,
        onSubscriptionPlanSelected: OnSubscriptionPlanSelected
    ) {

        // A null plan list becomes empty, so no plan rows are inflated. A null name becomes an
        // empty string for formatting.
        val dataArray = data.data ?: ArrayList()
        val dataName = data.name ?: ""

        // TextUtils.isEmpty treats both null and an empty name as empty, and either one selects
        // the enjoy layout below.
        if (!TextUtils.isEmpty(data.name)) {

            // The named layout uses 28 dp top and 10 dp bottom margins, and the other layout uses
            // 26 dp and 20 dp. Both branches set margins on every bind, so a recycled card does
            // not keep the other layout's spacing.
            val cardParams = cardLayout?.layoutParams as ViewGroup.MarginLayoutParams
            cardParams.setMargins(
                dpToPx(context, 12),
                dpToPx(context, 28),
                dpToPx(context, 12),
                dpToPx(context, 10)
            )
            cardLayout?.layoutParams = cardParams

            enjoyContainer?.visibility = View.GONE
            nameContainer?.visibility = View.VISIBLE


            nameText?.apply {
                // Runs of whitespace in each formatted string are collapsed to single spaces and
                // trimmed before the space separator is added. For example, " Get\n  Gold "
                // becomes "Get Gold".
                val sb = SpannableStringBuilder()
                sb.append(
                    (context.getString(R.string.title_purchase_get_title, dataName))
                        .replace("\\s+".toRegex(), " ")
                        .trim()
                )
                sb.append(" ")

                val span = StyleSpan(android.graphics.Typeface.BOLD)

                // startIndex is taken after the title and its separator, so only the channel chunk
                // is bold. With a 12-character title, bold starts at index 13.
                val startIndex = sb.length

                sb.append(
                    context.getString(R.string.public_channel_chunk, data.channelName)
                        .replace("\\s+".toRegex(), " ")
                        .trim()
                )
                val endIndex = sb.length

                // INCLUSIVE_EXCLUSIVE extends the bold to text inserted at the start of the range,
                // but not to text appended after its end.
                sb.setSpan(span, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                val resultString = SpannedString(sb)
                text = resultString;
            }


            // The count view is styled on every bind, whatever visibility it gets below.
            countText?.let { Widget.styleTextView(it) }

            // A null count is treated as 0. The name is centered vertically only when the count is
            // hidden: a count of 3 shows the count and clears centering, and a count of 0 hides it
            // and centers the name.
            if ((data.subscriptionCount ?: 0) > 0) {
                countText?.visibility = View.VISIBLE
                val nameParams = nameText?.layoutParams as RelativeLayout.LayoutParams
                // Passing 0 as the anchor removes the CENTER_VERTICAL rule.
                nameParams.addRule(RelativeLayout.CENTER_VERTICAL, 0)
                nameText?.layoutParams = nameParams

            } else {
                countText?.visibility = View.GONE
                val nameParams = nameText?.layoutParams as RelativeLayout.LayoutParams
                // The one-argument addRule sets CENTER_VERTICAL to true.
                nameParams.addRule(
                    RelativeLayout.CENTER_VERTICAL
                )
                nameText?.layoutParams = nameParams
            }

        } else {

            val cardParams = cardLayout?.layoutParams as ViewGroup.MarginLayoutParams
            cardParams.setMargins(
                dpToPx(context, 12),
                dpToPx(context, 26),
                dpToPx(context, 12),
                dpToPx(context, 20)
            )
            cardLayout?.layoutParams = cardParams

            // This is the reverse of the named branch: the enjoy container is shown and the name
            // container is hidden.
            enjoyContainer?.visibility = View.VISIBLE
            nameContainer?.visibility = View.GONE

            enjoyText?.apply {
                val sb = SpannableStringBuilder()
                sb.append(
                    (context.getString(R.string.txt_enjoy))
                        .replace("\\s+".toRegex(), " ")
                        .trim()
                )
                sb.append(" ")

                val span = StyleSpan(android.graphics.Typeface.BOLD)

                val startIndex = sb.length
                sb.append(
                    context.getString(R.string.public_channel_chunk, data.channelName)
                        .replace("\\s+".toRegex(), " ")
                        .trim()
                )

                val endIndex = sb.length
                // The span is set before the trailing space and show-all text are appended, and
                // its exclusive end keeps that appended text at regular weight.
                sb.setSpan(span, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                sb.append(" ")
                sb.append(
                    context.getString(R.string.show_all_video_)
                )

                val resultString = SpannedString(sb)
                text = resultString;
            }

            // Plan rows are rebuilt on every bind, replacing rows from earlier data.
            planContainer?.removeAllViews()
            plansAdded = false
            if (!plansAdded) {

                // The flag is set before any row is added.
                plansAdded = true

                // One row is inflated per plan, in list order. An empty list leaves the container
                // empty.
                for (index in dataArray.indices) {
                    val item = dataArray[index]

                    // With a null parent, the row root's layout attributes are not applied, so
                    // addView gives the row the container's default layout params.
                    val itemView =
                        LayoutInflater.from(context)
                            .inflate(R.layout.holder_premium_plan, null)

                    var amount = 0.0

                    val discountedPrice = item.price?.discountedPrice ?: 0.0

                    // A positive discountedPrice is subtracted from amount. For example, amount
                    // 10.0 with discountedPrice 2.5 shows 7.5, while a missing or zero
                    // discountedPrice shows the full 10.0. A missing amount counts as 0.0.
                    if (discountedPrice > 0) {
                        amount = (item.price?.amount ?: 0.0) - (item.price?.discountedPrice ?: 0.0)
                    } else {
                        amount = (item.price?.amount ?: 0.0)
                    }

                    val subName = itemView.findViewById<TextView>(R.id.subName);
                    // The price part is the currency sign followed by the formatted amount. When
                    // there is no currency sign it is empty, leaving only the plan sentence and a
                    // trailing space.
                    subName.text =
                        TextUtils.concat(
                            context.getString(
                                R.string.title_get_channel_access_with_plan,
                                item.name?.let { AppUtils.replaceRegex("\\s+", it, " ") }
                            ),
                            " ",
                            SpannableString(
                                item.price?.currencySign?.let { it + Utils.formatPrice(amount) } ?: ""
                            ).apply {
                                // The bold font span covers the whole price string, and
                                // TextUtils.concat keeps that span in the combined text.
                                setSpan(
                                    CustomTypefaceSpan(
                                        AppUtils.createTypeface(
                                            R.font.metropolis_bold,
                                            0
                                        )
                                    ),
                                    0,
                                    this.length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            }
                        )


                    planContainer?.addView(itemView)
                }

            }
        }
        // The listener is replaced on each bind, so clicks act on this row's data. It receives
        // this holder, the data and the selection callback.
        val subscriptionClickListener = MultiActionClickListener(
            context,
            this,
            data,
            onSubscriptionPlanSelected,
            1
        )
        actionButton?.setOnClickListener(subscriptionClickListener)


        // The count view gets its own listener with the same data and callback. It is set even
        // when the count is hidden.
        val checkSubCountClick = ClickActionListener(0, data, context, onSubscriptionPlanSelected)
        countText?.setOnClickListener(checkSubCountClick)


    }
    /**
     * Converts density-independent pixels to pixels and truncates the result. For example, 12 dp
     * at density 2.75 gives 33.0, which becomes 33, and 10 dp at density 1.5 gives 15.
     */
    fun dpToPx(context: Context, dp: Int): Int {

        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()

    }
}
