/*
 * Shows a list of timestamped annotations in a RecyclerView, with each row formatting its start
 * time as mm:ss or hh:mm:ss and showing its title. The row whose adapter position equals
 * selectedPosition gets a separate background from the others. Each row's container gets a
 * ClickActionListener built with the value 1, the VideoAnnotation, the item and the bottom sheet.
 */
package com.calnenex.player.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.channeldetail.click.ClickActionListener
import com.calnenex.interfaces.VideoAnnotation
import com.calnenex.player.TimeStampBottomSheet
import com.calnenex.player.holder.TimeStampHolder
import com.calnenex.server.pogo.VideoAnnotationInfo

class VideoTimeStampAdapter(
    val bottomSheet: TimeStampBottomSheet,
    val timeStamps: ArrayList<VideoAnnotationInfo?>?,
    val videoAnnotation: VideoAnnotation?,
    val showHours: Boolean,
    val selectedPosition: Int
) : RecyclerView.Adapter<TimeStampHolder>() {
    override fun onBindViewHolder(holder: TimeStampHolder, position: Int) {
        // A null timeStamps list gives zero rows through getItemCount, so this lookup only runs
        // for indexes inside the list.
        val item = timeStamps?.get(position)
        holder.titleView?.text = run {
            val startTime = item?.startTime
            // A null or empty start time leaves the time text blank instead of showing zeros.
            if (TextUtils.isEmpty(startTime)) {
                ""
            } else {
                // parts 0, 1 and 2 are hours, minutes and seconds
                val st = startTime?.split(",", " ")
                // Seconds, minutes and hours become "00" when their part is
                // missing or not numeric.
                val seconds = try {
                    "%02d".format(st?.get(2)?.toLong())
                } catch (exp: Exception) {
                    "00"
                }
                val minutes = try {
                    "%02d".format(st?.get(1)?.toLong())
                } catch (exp: Exception) {
                    "00"
                }
                val hours = try {
                    "%02d".format(st?.get(0)?.toLong())
                } catch (exp: Exception) {
                    "00"
                }
                // For the start time "0,5,7", hours is "00", minutes "05" and seconds "07". That
                // gives "05:07", or "00:05:07" when showHours is set.
                val sb = StringBuilder()
                if (showHours) {
                    sb.append(hours).append(":")
                }
                sb.append(minutes).append(":").append(seconds)
                sb.toString()
            }
        }
        holder.durationView?.text = item?.title
        // Selection is compared against the holder's absolute adapter position rather than the
        // position argument passed to this bind.
        val tempPosition = holder.absoluteAdapterPosition
        val container = holder.container

        if (selectedPosition == tempPosition) {
            container?.setBackgroundResource(2131231899)
        } else {
            container?.setBackgroundResource(2131231898)
        }

        // The listener is rebuilt on every bind, so a recycled row always carries its current item
        // and the same bottom sheet.
        container?.setOnClickListener(
            ClickActionListener(
                1,
                videoAnnotation,
                item,
                bottomSheet
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeStampHolder {
        return TimeStampHolder(
            LayoutInflater.from(parent.context)
                .inflate(2131558583, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return timeStamps?.size ?: 0
    }

}
