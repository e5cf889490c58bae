/*
 * Shows the selected pictures as list items, plus a trailing add tile while fewer than four are
 * selected. getItemViewType picks the child or footer layout by comparing the position with
 * selectList size. onBindViewHolder passes the matching media, or null for the footer. bind then
 * branches again on itemViewType. Both tiles report clicks through the shared clickListener with
 * the media, an action string of "Del" or "Add", and the position.
 */
package com.lornerix.app.adapter

import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.lornerix.app.R
import com.lornerix.app.bean.PictureInfo

class PictureAdapter(
    var pictureInfo: PictureInfo = PictureInfo(),
    val clickListener: (LocalMedia?, String, Int) -> Unit
) : RecyclerView.Adapter<PictureAdapter.ViewHolder>() {

    /**
     * View type values returned by getItemViewType and matched in onCreateViewHolder and bind.
     */
    val CHILD_FOOTER = 0x00002
    val CHILD_CHILD = 0x00004

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        return if (i == CHILD_FOOTER) {
            ViewHolder(
                View.inflate(viewGroup.context, R.layout.adapter_item_picture_footer, null),
                clickListener
            )
        } else {
            ViewHolder(
                View.inflate(viewGroup.context, R.layout.adapter_item_picture_child, null),
                clickListener
            )
        }
    }

    /**
     * Positions past the list belong to the footer, so they bind with null media.
     */
    override fun onBindViewHolder(viewHodler: ViewHolder, i: Int) {
        if (i < pictureInfo.selectList.size) {
            viewHodler.bind(pictureInfo.selectList[i], i)
        } else {
            viewHodler.bind(null, i)
        }
    }

    /**
     * For example, 3 pictures give 4 items (3 plus the footer), while 4 pictures give 4 items and
     * no footer.
     */
    override fun getItemCount(): Int {
        return if (pictureInfo.selectList.size < 4) {
            pictureInfo.selectList.size + 1
        } else {
            pictureInfo.selectList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any position at or beyond the list size is the footer slot.
        return if (pictureInfo.selectList != null && pictureInfo.selectList.size > 0 && pictureInfo.selectList.size > position) {
            CHILD_CHILD
        } else {
            CHILD_FOOTER
        }
    }

    inner class ViewHolder(
        itemView: View,
        val clickListener: (LocalMedia?, String, Int) -> Unit
    ) :
        RecyclerView.ViewHolder(itemView) {

        public fun bind(localMedia: LocalMedia?, position: Int) {
            when (itemViewType) {
                CHILD_CHILD -> {
                    // A child row with no media returns early, leaving no image and no delete
                    // listener.
                    localMedia ?: return
                    Glide.with(itemView.context).load(localMedia.compressPath)
                        .into(itemView.findViewById<AppCompatImageView>(R.id.ivPicture))

                    // The position passed to the listener is the one captured when this row was
                    // bound.
                    itemView.findViewById<AppCompatImageView>(R.id.ivDel).setOnClickListener {
                        clickListener(localMedia, "Del", position)
                    }
                }
                CHILD_FOOTER -> {
                    itemView.findViewById<AppCompatImageView>(R.id.ivAdd).setOnClickListener {
                        clickListener(localMedia, "Add", position)
                    }
                }
            }
        }
    }
}
