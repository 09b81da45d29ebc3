// Stand-in for the runtime's canvas and bitmap wrappers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws IOException {
            InputStream in = File.OpenInput(dir, fileName).getObject();
            try {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null)
                    throw new IOException("Error loading bitmap: " + fileName);
                setObject(b);
            } finally {
                in.close();
            }
        }

        public void Initialize2(InputStream in) throws IOException {
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b == null)
                throw new IOException("Error loading bitmap.");
            setObject(b);
        }

        /** A scaled copy; with keepRatio it fits inside width x height. */
        public BitmapWrapper Resize(float width, float height, boolean keepRatio) {
            Bitmap b = getObject();
            if (keepRatio) {
                float scale = Math.min(width / b.getWidth(), height / b.getHeight());
                width = b.getWidth() * scale;
                height = b.getHeight() * scale;
            }
            BitmapWrapper r = new BitmapWrapper();
            r.setObject(Bitmap.createScaledBitmap(b, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true));
            return r;
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }
}
