package app.lorberex;

/**
 * One phone contact in the picker: name, number, photo and the theme id stored for the number
 * (-1 for none).
 */
public class ContactItem {

    private final String name;
    private final String number;
    private final String photoUri;
    private int themeId;
    private boolean checked;

    public ContactItem(String name, String number, String photoUri, int themeId) {
        this.name = name;
        this.number = number;
        this.photoUri = photoUri;
        this.themeId = themeId;
    }

    public String getName() {
        return name;
    }

    /**
     * The name, or the number for a contact without one.
     */
    public String getDisplayName() {
        return name == null || name.isEmpty() ? number : name;
    }

    public String getNumber() {
        return number;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
