/*
 * Renders HTML markup from an XML attribute as the view's text. The constructor reads index 0 of
 * the Custom styleable, parses it into spans and sets them, and throws a RuntimeException when the
 * attribute is absent.
 */
package com.ixtefen.electronicdiary;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixtefen.mymarks.R;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Custom,
                0, 0);
        try {
            if (!typedArray.hasValue(0))
                throw new RuntimeException("attribute myurl is not defined");
            String htmlText = typedArray.getString(0);
            Spanned spanned;
            // Html.fromHtml with a mode flag exists from API 24, so older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                spanned = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
            else
                spanned = Html.fromHtml(htmlText);
            this.setText(spanned);
        } finally {
            // Runs in finally, so the TypedArray is recycled even when the missing-attribute
            // exception is thrown.
            typedArray.recycle();
        }
    }
}
