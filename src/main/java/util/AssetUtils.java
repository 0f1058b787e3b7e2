/*
 * Reads whole asset files into strings. readAsset copies the stream in 4 KB chunks and decodes the
 * result as UTF-8. load wraps it for callers that treat a missing asset as fatal.
 */
package util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file from the app's assets as UTF-8 (the seed JSON under json/, the html pages).
 */
public class AssetUtils {

    public static String readAsset(AssetManager assets, String path) throws IOException {
        InputStream in = assets.open(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decodes only once every byte is in, so a multi-byte character split across two
            // buffers stays whole.
            return out.toString("UTF-8");
        } finally {
            // Closes the stream even when reading or decoding throws.
            in.close();
        }
    }

    /**
     * Reads assets/dir/name. The seed files ship with the app, so a missing one is a build fault.
     */
    public static String load(String dir, String name, Context context) {
        try {
            return readAsset(context.getAssets(), dir + "/" + name);
        } catch (IOException e) {
            // An unchecked exception, so callers need no try block; the message names the asset
            // path.
            throw new IllegalStateException("asset " + dir + "/" + name, e);
        }
    }
}
