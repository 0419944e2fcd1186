/*
 * Turns taps on URL spans in a TextView into calls to the subclass's onLinkClick. On ACTION_UP it
 * maps the touch point to a character offset and reports the first URLSpan there. Other actions go
 * to LinkMovementMethod.
 */
package co.solsatra.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public abstract class TextViewLinkHandler extends LinkMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget, Spannable text,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Removing padding and adding scroll converts view coordinates into the layout's text
            // coordinates.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns spans covering that offset; only the first match is
            // reported.
            URLSpan[] link = text.getSpans(off, off, URLSpan.class);

            if (link.length != 0) {
                onLinkClick(link[0].getURL());
            }
            // Every ACTION_UP is consumed, even off any link, so LinkMovementMethod never opens
            // links itself.
            return true;
        } else {
            return super.onTouchEvent(widget, text, event);
        }
    }

    public abstract void onLinkClick(String URL);
}
