package app.contacts;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.TextUtils;

import f.o.app.AppContext;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 联系人加载异步任务，使用电话号码作为输入，返回联系人查询结果
 */
public class ContactLoader extends AsyncTask<String, Void, ContactInfo> {

    /**
     * Looks up the first contact that matches a phone number. Returns null when nothing matches or
     * the query throws. The avatar stays null when the contact has no photo URI or the photo
     * cannot be opened.
     */
    public static ContactInfo queryContact(String number){
        ContactInfo infoResult = null;
        Cursor cursor = null;
        try {
            // The number is URI-encoded so characters such as '+' or '#' stay inside one path
            // segment.
            Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));

            cursor = AppContext.getApplication().getContentResolver().query(lookupUri, new String[]{
                    ContactsContract.PhoneLookup._ID,
                    ContactsContract.PhoneLookup.DISPLAY_NAME,
                    ContactsContract.PhoneLookup.PHOTO_URI,
            }, null, null, null);

            if (null != cursor) {
                if (cursor.getCount() > 0) {
                    // When several contacts share the number, only the first row is used.
                    cursor.moveToNext();
                    infoResult = new ContactInfo(cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)), 
                            cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_URI)),
                            cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID)));
                    
                    if(!TextUtils.isEmpty(infoResult.getPhotoUri())){
                        Uri parse = Uri.parse(infoResult.getPhotoUri());
                        InputStream inputStream = null;
                        try {
                            inputStream = AppContext.getApplication().getContentResolver().openInputStream(parse);
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            infoResult.setAvatar(bitmap);
                        } catch (FileNotFoundException e) {
                            e.getMessage();
                        } finally {
                            if (null != inputStream) {
                                try {
                                    inputStream.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return infoResult;
    }
    

    @Override
    public ContactInfo doInBackground(String... inputNumber) {
        return queryContact(inputNumber[0]);
    }
}
