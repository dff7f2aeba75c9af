package app.contacts;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 联系人的模型
 */
public class ContactInfo implements Serializable {
    /**
     * 联系人名
     */
    public String name;
    /**
     * 头像照片
     */
    public Bitmap avatar;
    /**
     * 头像的URI地址
     */
    public String photoUri;
    
    /**
     * Only the name and photo URI are kept. The avatar stays null until setAvatar stores the
     * decoded photo.
     */
    public ContactInfo(String name, String photoUri, String id) {
        super();
        this.name = name;
        this.photoUri = photoUri;
    }

    public String getName() {
        return name;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        return "Not support ! Flurry will event leaks this";
    }
}
