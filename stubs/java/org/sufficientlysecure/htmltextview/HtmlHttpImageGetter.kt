// Stand-in for HtmlTextView's web image getter (org.sufficientlysecure.htmltextview): fetching images
// for the HTML isn't rebuilt, so each <img> shows a plain grey placeholder.
package org.sufficientlysecure.htmltextview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

class HtmlHttpImageGetter(private val textView: TextView) : Html.ImageGetter {

    /**
     * Ignores source; the library downloads it.
     */
    override fun getDrawable(source: String?): Drawable = ColorDrawable(Color.LTGRAY).apply {
        setBounds(0, 0, textView.width.coerceAtLeast(1), (textView.textSize * 4).toInt())
    }
}
