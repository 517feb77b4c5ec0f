/*
 * Builds a white row holding the supplied edit text to the left of a transparent OK button, both
 * vertically centred, with 16 pixels of padding on every side. Click listeners set on the row are
 * attached to the button, so a listener fires on confirmation rather than on taps anywhere in the
 * row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

public final class SearchRowLayout extends RelativeLayout {
    public final EditText editText;
    public final Button okButton;
    public final Rect padding;
    public final Rect margins;

    public SearchRowLayout(Context context, EditText editText) {
        super(context);
        this.editText = editText;

        final int otherPadding = 16;
        this.padding = new Rect(otherPadding, otherPadding, otherPadding, otherPadding);
        this.margins = new Rect(0, 0, 0, 0);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Button okButton = new Button(context);
        this.okButton = okButton;
        // A generated id is needed so the edit text's LEFT_OF rule below can refer to this button.
        okButton.setId(View.generateViewId());
        final String okString = "ok";
        // Resolves the platform's own string named ok at run time, so the label follows the device
        // language.
        okButton.setText(context.getResources().getIdentifier(okString, "string", "android"));
        RelativeLayout.LayoutParams okButtonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        okButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        okButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        okButton.setLayoutParams(okButtonLayoutParams);
        okButton.setBackgroundColor(Color.TRANSPARENT);
        addView(okButton);

        editText.setId(View.generateViewId());
        RelativeLayout.LayoutParams editTextLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // MATCH_PARENT width combined with LEFT_OF stretches the field over all the space left of
        // the button.
        editTextLayoutParams.addRule(RelativeLayout.LEFT_OF, okButton.getId());
        editText.setLayoutParams(editTextLayoutParams);
        addView(editText);

        // These values are raw pixels; no density scaling is applied.
        setPadding(this.padding.left, this.padding.top, this.padding.right, this.padding.bottom);

        setBackgroundColor(Color.WHITE);

    }

    @Override
    public final void setOnClickListener(View.OnClickListener l) {
        okButton.setOnClickListener(l);
    }

}
