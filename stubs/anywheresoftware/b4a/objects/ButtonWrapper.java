// Stand-in for the runtime's Button wrapper; clicks are raised by ViewWrapper as <event>_click.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override
    protected View createView(Context context) {
        return new Button(context);
    }

    /** Shows the bitmap, stretched, as the button's background. */
    public void SetBackgroundImageNew(Bitmap bitmap) {
        getObject().setBackground(new android.graphics.drawable.BitmapDrawable(getObject().getResources(), bitmap));
    }
}
