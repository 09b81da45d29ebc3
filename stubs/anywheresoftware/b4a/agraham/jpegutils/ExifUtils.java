// Stand-in for the JpegUtils library's ExifUtils: reads a JPEG file's EXIF tags through
// android.media.ExifInterface.
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;

import java.io.IOException;

public class ExifUtils {
    private ExifInterface exif;

    public void Initialize(String dir, String fileName) throws IOException {
        exif = new ExifInterface(new java.io.File(dir, fileName).getPath());
    }

    /** The tag's value as text (e.g. "Orientation" gives "6"), or null when the file has none. */
    public String getAttribute(String tag) {
        return exif.getAttribute(tag);
    }
}
