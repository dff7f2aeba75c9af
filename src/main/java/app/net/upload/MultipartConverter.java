/*
 * Builds a multipart form body from a parameter map that carries a file-path map and an upload
 * callback under fixed keys. Each existing file becomes a file part, and the bytes written for all
 * of them feed one ProgressTracker sized to their combined length. Every other entry becomes a
 * plain text field.
 */
package app.net.upload;

import app.net.core.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class MultipartConverter implements Converter<HashMap<String, Object>, RequestBody> {

    @Override
    public RequestBody convert(HashMap<String, Object> value) throws IOException {
        // A map that lacks either key yields null instead of a body.
        if (!value.isEmpty() && value.containsKey("key_file_path_map") && value.containsKey("key_upload_file_callback")) {
            return buildMultipart(value);
        }
        return null;
    }

    public final synchronized MultipartBody buildMultipart(HashMap<String, Object> value) {
        UploadCallback callback = (UploadCallback) value.get("key_upload_file_callback");
        HashMap<String, String> filePathMap = (HashMap<String, String>) value.get("key_file_path_map");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        long totalFileSize = 0;
        HashMap<String, File> files = new HashMap<>(filePathMap.size());
        for (Map.Entry<String, String> entry : filePathMap.entrySet()) {
            String paramName = entry.getKey();
            String filePath = entry.getValue();
            File file = new File(filePath);
            // Missing files are skipped and their size is not counted, so the tracker total covers
            // only the files actually sent. For example, files of 300 and 700 bytes give a total
            // of 1000.
            if (!FileUtils.isFileExists(file)) {
                continue;
            }
            totalFileSize += file.length();
            files.put(paramName, file);
        }

        final ProgressTracker tracker = new ProgressTracker(callback, totalFileSize);
        for (Map.Entry<String, File> entry : files.entrySet()) {
            String key = entry.getKey();
            File file = entry.getValue();
            String fileName = file.getName();
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Each part reports the byte count of every write. The shared tracker sums these
            // across all parts, so progress covers the whole request.
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody) {
                @Override
                public void onProgress(long current) {
                    tracker.addBytes(current);
                }
            };
            builder.addFormDataPart(key, fileName, progressRequestBody);
        }

        // All remaining entries are sent as plain form fields
        for (Map.Entry<String, Object> entry : value.entrySet()) {
            String key = entry.getKey();
            if ("key_file_path_map".equals(key) || "key_upload_file_callback".equals(key)) {
                continue;
            }
            // Values are cast to String, so any other value type throws ClassCastException.
            builder.addFormDataPart(entry.getKey(), (String) entry.getValue());
        }
        return builder.build();
    }
}
