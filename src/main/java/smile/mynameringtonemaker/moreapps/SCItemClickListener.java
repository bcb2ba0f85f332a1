/*
 * Callback for an item click that passes that item's string id.
 */
package smile.mynameringtonemaker.moreapps;

public interface SCItemClickListener {
    void onSCItemClick(String id);
}
