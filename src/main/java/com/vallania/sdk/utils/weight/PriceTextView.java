/*
 * Every setter stores its value and calls render, which rebuilds the whole text from the current
 * symbol, price, sizes and colours, so setters can be called in any order. setBold is the only
 * setter that skips render; it sets the typeface for the whole view.
 */
package com.vallania.sdk.utils.weight;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A price: the currency symbol and the amount, each in its own size (sp) and colour, optionally
 * bold.
 */
public class PriceTextView extends TextView {
    private String symbol = "";
    private String price = "";
    private int symbolSize = 14;
    private int priceSize = 24;
    /**
     * Both colours start at 0, which as an ARGB colour is fully transparent, until they are set.
     */
    private int symbolColor;
    private int priceColor;

    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
        render();
    }

    public void setSymbolSize(int sp) {
        this.symbolSize = sp;
        render();
    }

    public void setSymbolColor(int color) {
        this.symbolColor = color;
        render();
    }

    public void setPrice(String price) {
        this.price = price;
        render();
    }

    public void setPriceColor(int color) {
        this.priceColor = color;
        render();
    }

    public void setPriceSize(int sp) {
        this.priceSize = sp;
        render();
    }

    public void setBold(boolean bold) {
        setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    private void render() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(symbol);
        // The true flag makes AbsoluteSizeSpan read the size as density-independent pixels.
        text.setSpan(new AbsoluteSizeSpan(symbolSize, true), 0, symbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(symbolColor), 0, symbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The price spans start where the symbol ends: with "$" and "9.99", the symbol covers 0 to
        // 1 and the price covers 1 to 5.
        int start = text.length();
        text.append(price);
        text.setSpan(new AbsoluteSizeSpan(priceSize, true), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(priceColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Replaces the whole text, so text set by other means is lost at the next setter call.
        setText(text);
    }
}
