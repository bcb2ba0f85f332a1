package smile.mynameringtonemaker.moreapps;

/**
 * An entry of Apis.apps_list; nothing reads a member of it.
 */
public class MoreHolder {
}
