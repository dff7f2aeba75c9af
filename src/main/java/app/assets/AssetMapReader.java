package app.assets;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads an asset holding a JSON object into nested maps and lists (numbers as Double).
 */
public class AssetMapReader {

    public static Map<String, Object> readMap(AssetManager assets, String name) {
        try (Reader reader = new InputStreamReader(assets.open(name), StandardCharsets.UTF_8)) {
            Map<String, Object> map = new Gson().fromJson(reader, new TypeToken<Map<String, Object>>() {
            }.getType());
            return map != null ? map : new HashMap<>();
        } catch (IOException | RuntimeException e) {
            return new HashMap<>();
        }
    }
}
