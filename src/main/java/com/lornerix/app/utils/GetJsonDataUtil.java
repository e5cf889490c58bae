/*
 * Reads an asset text file into one string, joining its lines with the line breaks dropped.
 */
package com.lornerix.app.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips the separators, so multi-line JSON still parses but its line
                // structure is lost.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // Failures are only logged, so the caller gets the text read so far, or an empty
            // string if the file could not be opened.
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

}
