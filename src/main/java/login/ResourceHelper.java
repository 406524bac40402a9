/*
 * Each lookup passes a name and a resource type to getIdentifier within packageName, so both
 * static fields must be set before the first call.
 */
package login;

import android.content.res.Resources;

/**
 * Finds the SDK's resources by name in the host application's package.
 */
public class ResourceHelper {
    public static Resources resources;
    public static String packageName;

    public static int getId(String name) {
        return resources.getIdentifier(name, "id", packageName);
    }

    public static int getLayoutId(String name) {
        return resources.getIdentifier(name, "layout", packageName);
    }

    public static int getStringId(String name) {
        return resources.getIdentifier(name, "string", packageName);
    }

    public static int getDrawableId(String name) {
        return resources.getIdentifier(name, "drawable", packageName);
    }

    public static String getString(String name) {
        // An unknown name gives ID 0, and reading ID 0 throws Resources.NotFoundException.
        return resources.getString(getStringId(name));
    }
}
