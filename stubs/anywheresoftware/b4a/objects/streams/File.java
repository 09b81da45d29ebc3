// Stand-in for the runtime's File keyword: folders are plain paths, and the assets folder is read
// through the AssetManager, names matched in any case (the app's code loads one asset under two
// casings).
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getAbsolutePath();
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().getAbsolutePath();
    }

    public static boolean getExternalWritable() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    public static boolean Exists(String dir, String fileName) {
        if (dir.equals(ASSETS)) {
            try {
                BA.applicationContext.getAssets().open(fileName).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return new java.io.File(dir, fileName).exists();
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    public static void MakeDir(String parent, String dir) throws IOException {
        java.io.File f = new java.io.File(parent, dir);
        if (!f.isDirectory() && !f.mkdirs())
            throw new IOException("Cannot create folder: " + f);
    }

    public static long Size(String dir, String fileName) {
        return new java.io.File(dir, fileName).length();
    }

    public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        if (dir.equals(ASSETS))
            w.setObject(BA.applicationContext.getAssets().open(assetName(fileName)));
        else
            w.setObject(new FileInputStream(new java.io.File(dir, fileName)));
        return w;
    }

    /** The asset's name as stored, for a name in any case. */
    private static String assetName(String fileName) throws IOException {
        for (String n : BA.applicationContext.getAssets().list(""))
            if (n.equalsIgnoreCase(fileName))
                return n;
        return fileName;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        return w;
    }

    public static byte[] ReadBytes(String dir, String fileName) throws IOException {
        InputStream in = OpenInput(dir, fileName).getObject();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public static String ReadString(String dir, String fileName) throws IOException {
        return new String(ReadBytes(dir, fileName), StandardCharsets.UTF_8);
    }

    public static String GetText(String dir, String fileName) throws IOException {
        return ReadString(dir, fileName);
    }

    public static void WriteBytes(String dir, String fileName, byte[] data) throws IOException {
        OutputStream out = OpenOutput(dir, fileName, false).getObject();
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    public static void WriteString(String dir, String fileName, String text) throws IOException {
        WriteBytes(dir, fileName, text.getBytes(StandardCharsets.UTF_8));
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }

        public void WriteBytes(byte[] data, int start, int length) throws IOException {
            getObject().write(data, start, length);
        }
    }
}
