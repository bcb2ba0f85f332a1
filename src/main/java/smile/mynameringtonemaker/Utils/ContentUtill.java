/*
 * Reads the MediaStore _ID column of a cursor's current row; a missing column throws
 * IllegalArgumentException.
 */
package smile.mynameringtonemaker.Utils;

import android.database.Cursor;
import android.provider.MediaStore;

public class ContentUtill {

    /**
     * The _ID of the cursor's current row as a string, for appending to a content uri.
     */
    public static String getLong(Cursor cursor) {
        return String.valueOf(cursor.getLong(cursor
                .getColumnIndexOrThrow(MediaStore.Audio.Media._ID)));
    }
}
