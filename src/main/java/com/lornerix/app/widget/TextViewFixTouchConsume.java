/*
 * Touch handling for TextView links. Down selects the ClickableSpan under the finger, and up
 * clicks it. A touch off any link is passed to Touch and reported as not handled, so it doesn't
 * stop the view's other touch handling.
 */
package com.lornerix.app.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Holds LocalLinkMovementMethod, usable on any TextView: it clicks the link (a ClickableSpan)
 * under the finger and takes a touch only when it lands on a link.
 */
public class TextViewFixTouchConsume {

    public static class LocalLinkMovementMethod extends LinkMovementMethod {

        private static LocalLinkMovementMethod instance;

        /**
         * One shared, unsynchronized instance serves every TextView, since the method keeps no
         * per-view state.
         */
        public static LocalLinkMovementMethod getInstance() {
            if (instance == null) {
                instance = new LocalLinkMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                // Moves and cancels go straight to Touch, which scrolls the text, without any link
                // lookup.
                return Touch.onTouchEvent(widget, buffer, event);
            }
            // Touch point turned into layout coordinates: padding removed and scroll added, so
            // scrolled text still maps to the right character.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            // A zero-width range returns the spans covering that offset. With several, the first
            // one is used.
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (links.length == 0) {
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, event);
                // Returning false tells the TextView this movement method did not handle the
                // touch.
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(widget);
            } else {
                // On down the link text is selected (highlighted). Returning true keeps the
                // gesture, so the matching up comes back here to click.
                Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
            }
            return true;
        }
    }
}
