/*
 * Shows delivery trace entries as a vertical timeline in which the first entry is styled as the
 * latest and the rest are greyed out with a connecting line above them. Both view types share one
 * layout, so the view type only selects the styling applied in onBindViewHolder. Styling is
 * applied first, then bindHolder fills time and content. If the content contains a mobile number,
 * bindHolder swaps the plain text for a spannable in which the matched number is a tappable link
 * that starts a call through IntentUtil.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornerix.app.R;
import com.lornerix.app.bean.OrderBean;
import com.lornerix.app.utils.AccountValidatorUtil;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.widget.TextViewFixTouchConsume;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class TraceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * View types are derived purely from position in getItemViewType, not from the data.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    /**
     * Replaced by the constructor argument; the adapter keeps the caller's list, so changes to it
     * need a notify call to show up.
     */
    private List<OrderBean.OrderDelivery> traceList = new ArrayList<>();

    public TraceAdapter(Context mContext, List<OrderBean.OrderDelivery> traceList) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.traceList = traceList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_logistics_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        if (getItemViewType(position) == TYPE_TOP) {
            holder1.tvTopLine.setVisibility(View.INVISIBLE);
            holder1.tvAcceptTime.setTextColor(ContextCompat.getColor(mContext, R.color.colorFontPrimary));
            holder1.tvAcceptStation.setTextColor(ContextCompat.getColor(mContext, R.color.colorFontPrimary));
            holder1.tvDot.setBackgroundResource(R.drawable.icon_logistics_shape_circle_green);
            // getDimension returns a float in pixels, truncated by the cast; only the top row's
            // dot size is set here.
            holder1.tvDot.getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.margin);
            holder1.tvDot.getLayoutParams().height = (int) mContext.getResources().getDimension(R.dimen.margin);
        } else if (getItemViewType(position) == TYPE_NORMAL) {
            holder1.tvTopLine.setVisibility(View.VISIBLE);
            holder1.tvAcceptTime.setTextColor(ContextCompat.getColor(mContext, R.color.colorGary));
            holder1.tvAcceptStation.setTextColor(ContextCompat.getColor(mContext, R.color.colorGary));
            holder1.tvDot.setBackgroundResource(R.drawable.icon_logistics_shape_circle_gary);
        }
        // Binding runs after the styling branch, so the text set in bindHolder keeps the colors
        // chosen above.
        holder1.bindHolder(traceList.get(position));
    }

    @Override
    public int getItemCount() {
        return traceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAcceptTime;
        private TextView tvAcceptStation;
        private TextView tvTopLine;
        private TextView tvDot;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tvAcceptTime = (TextView) itemView.findViewById(R.id.tvAcceptTime);
            this.tvAcceptStation = (TextView) itemView.findViewById(R.id.tvAcceptStation);
            this.tvTopLine = (TextView) itemView.findViewById(R.id.tvTopLine);
            this.tvDot = (TextView) itemView.findViewById(R.id.tvDot);
        }

        public void bindHolder(OrderBean.OrderDelivery delivery) {
            tvAcceptTime.setText(delivery.getSendTime());
            tvAcceptStation.setText(delivery.getContent());
            // Only the first match returned by the matcher is linked; matcher.start() throws
            // unless that matcher is already positioned on a successful match.
            if (AccountValidatorUtil.isExistMobile(delivery.getContent())) {
                Matcher matcher = AccountValidatorUtil.mobileMatcher(delivery.getContent());
                setProtocolClickText(tvAcceptStation, delivery.getContent(), matcher.start(), matcher.end(), matcher.group());
            }
        }
    }

    /**
     * The span covers start inclusive to end exclusive; for example, if the number occupies
     * characters 5 through 15 of content, start is 5 and end is 16, and those 11 characters become
     * the link.
     */
    private void setProtocolClickText(TextView textView, String content, int start, int end, final String phone) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentUtil.skipCallNumber(mContext, phone);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the underline and shadow that the base style adds and draws the number in
                // the link color instead.
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(mContext, R.color.colorFontLink));
                ds.clearShadowLayer();
            }
        };
        // With INCLUSIVE_INCLUSIVE, text inserted at either edge would join the span; the content
        // is not edited after this.
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setClickable(true);
        textView.setFocusable(true);
        // A ClickableSpan receives taps only when the TextView has a link-aware movement method;
        // the clickable and focusable flags let the view take the touch.
        textView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the top entry; every other position is normal.
        return position == 0 ? TYPE_TOP : TYPE_NORMAL;
    }
}
