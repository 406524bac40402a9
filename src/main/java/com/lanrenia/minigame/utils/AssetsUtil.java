/*
 * Reads a whole asset file into a String.
 */
package com.lanrenia.minigame.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetsUtil {

    /**
     * The whole asset as UTF-8 text, or null when it cannot be read.
     */
    public static String getAssetsJson(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in chunks of up to 4096 bytes until read returns -1. Only the n bytes each
            // read returns are written, so a short last read adds no stale bytes.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding happens once, after all bytes are collected, so a multi-byte UTF-8
            // character split across two chunks stays intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing file or a read error both give null, so callers must check for null before
            // parsing.
            return null;
        }
    }
}
